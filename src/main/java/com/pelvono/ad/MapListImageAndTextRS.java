/*
 * Holds four string values, Research_IDX, member_quota, title and images, each read and written
 * through its own getter and setter. Values are stored as given, with no validation.
 */
package com.pelvono.ad;

public class MapListImageAndTextRS {

	public String getResearch_IDX() {
		return Research_IDX;
	}

	public void setResearch_IDX(String Research_IDX) {
		this.Research_IDX = Research_IDX;
	}

	/**
	 * member_quota is kept as text, and nothing here parses it into a number.
	 */
	public String getmember_quota() {
		return member_quota;
	}

	public void setmember_quota(String member_quota) {
		this.member_quota = member_quota;
	}

	public String gettitle() {
		return title;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public String getimages() {
		return images;
	}

	public void setimages(String images) {
		this.images = images;
	}

	private String Research_IDX;
	private String member_quota;
	private String title;
	private String images;

}
