/*
 * Holds a hobby's text and whether it is selected. A new Hobby starts unselected, since the field
 * defaults to false.
 */
package com.pelvono.bean;

/**
 * 爱好：内容和是否选中
 * */
public class Hobby {
	private String content;
	private boolean selected;

	public Hobby(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
