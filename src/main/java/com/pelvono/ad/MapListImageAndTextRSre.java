/*
 * Holds four string values, amount, member_quota, title and images, behind plain getters and
 * setters that store and return each value without checking or converting it.
 */
package com.pelvono.ad;

public class MapListImageAndTextRSre {
	/**
	 * All four fields start as null until their setters are called.
	 */
	private String amount;
	private String member_quota;
	private String title;
	private String images;

	public String getamount() {
		return amount;
	}

	public void setamount(String amount) {
		this.amount = amount;
	}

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

}
