/*
 * Plain data holder whose six constructors each fill a different subset of its fields; fields a
 * constructor does not set keep Java defaults (0, null, false). Only number, imgBig, locale,
 * readable and hintTxt have setters, so img, txt and tolang are fixed once constructed.
 */
package com.pelvono.bean;

import java.util.Locale;

public class Language {
	private int img;
	
	private String txt;
	
	private String tolang;
	
	private String hintTxt;
	
	private int imgBig;
	
	private boolean readable;
	
	private String number;
	
	private Locale locale;
	
	/**
	 * Sets only tolang and locale; img, imgBig, txt, number and hintTxt stay at their defaults.
	 */
	public Language(String tolang,Locale locale){
		this.tolang = tolang;
		this.locale = locale;
	}
	
	/**
	 * Leaves img, tolang and locale unset; number is held as a String, not a numeric type.
	 */
	public Language(String txt, int imgBig, String number) {
		this.txt = txt;
		this.imgBig = imgBig;
		this.number = number;
	}

	/**
	 * The only constructor that sets hintTxt; with the others it stays null until setHintTxt is
	 * called.
	 */
	public Language(int img, int imgBig, String txt, String tolang, String hintTxt, boolean readable) {
		this.img = img;
		this.txt = txt;
		this.tolang = tolang;
		this.imgBig = imgBig;
		this.readable = readable;
		this.hintTxt = hintTxt;
	}
	
	public Language(int img, int imgBig, String txt, String tolang,boolean readable) {
		this.img = img;
		this.txt = txt;
		this.tolang = tolang;
		this.imgBig = imgBig;
		this.readable = readable;
	}

	/**
	 * Same as the five-argument form except that imgBig stays 0.
	 */
	public Language(int img, String txt, String tolang, boolean readable) {
		this.img = img;
		this.txt = txt;
		this.tolang = tolang;
		this.readable = readable;
	}
	
	public Language(String txt, String number){
		this.txt = txt;
		this.number = number;
	}
	
	public int getImg() {
		return img;
	}

	public String getTxt() {
		return txt;
	}

	public String getTolang() {
		return tolang;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
	
	public int getImgBig() {
		return imgBig;
	}

	public void setImgBig(int imgBig) {
		this.imgBig = imgBig;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public boolean isReadable() {
		return readable;
	}

	public void setReadable(boolean readable) {
		this.readable = readable;
	}

	public String getHintTxt() {
		return hintTxt;
	}

	public void setHintTxt(String hintTxt) {
		this.hintTxt = hintTxt;
	}

	
	
	
	
}
