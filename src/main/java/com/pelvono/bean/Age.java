/*
 * Holds a display range text and the position number it goes with.
 */
package com.pelvono.bean;

/**
 * 年龄段：显示的范围文字和它的序号
 * */
public class Age {
	private String range;
	private int index;

	public Age(String range, int index) {
		this.range = range;
		this.index = index;
	}

	public String getRange() {
		return range;
	}

	public int getIndex() {
		return index;
	}
}
