/*
 * Holds one More-screen cell. The int fields store the image and name values as given, and the
 * show flag can change after the cell is made.
 */
package com.pelvono.bean;

/**
 * 更多界面的一个格子：图标、名称和是否显示红点
 */
public class MoreItem {
	private int img;
	private int name;
	private boolean show;

	public MoreItem(int img, int name, boolean show) {
		this.img = img;
		this.name = name;
		this.show = show;
	}

	public int getImg() {
		return img;
	}

	public int getName() {
		return name;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
