/*
 * Holds four string values, gonggao_IDX, gonggao_time, title and images, each read and written
 * through its own getter and setter. No checks or conversions are made, so any value, null
 * included, is stored as given.
 */
package com.pelvono.ad;

public class MapListImageAndTextGG {

	public String getgonggao_IDX() {
		return gonggao_IDX;
	}

	public void setgonggao_IDX(String gonggao_IDX) {
		this.gonggao_IDX = gonggao_IDX;
	}

	public String getgonggao_time() {
		return gonggao_time;
	}

	public void setgonggao_time(String gonggao_time) {
		this.gonggao_time = gonggao_time;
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

	/**
	 * These fields start as null, so a getter called before its setter returns null.
	 */
	private String gonggao_IDX;
	private String gonggao_time;
	private String title;
	private String images;

}
