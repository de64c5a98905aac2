/*
 * Serializable request holding an age range, a sex and a location number, all kept as strings,
 * with a getter and setter for each field.
 */
package com.pelvono.bean;

import java.io.Serializable;

public class SearchUserRequest implements Serializable {
	
	private String largeAge;
	
	private String smallAge;
	
	private String sex;
	
	private String locationNumber;

	/**
	 * Argument order differs from field order: locationNumber comes third and sex last, so callers
	 * must pass them in that order.
	 */
	public SearchUserRequest(String largeAge, String smallAge, String locationNumber, String sex){
		this.largeAge = largeAge;
		this.smallAge = smallAge;
		this.sex = sex;
		this.locationNumber =locationNumber;
	}

	public String getLargeAge() {
		return largeAge;
	}

	public void setLargeAge(String largeAge) {
		this.largeAge = largeAge;
	}

	public String getSmallAge() {
		return smallAge;
	}

	public void setSmallAge(String smallAge) {
		this.smallAge = smallAge;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLocationNumber() {
		return locationNumber;
	}

	public void setLocationNumber(String locationNumber) {
		this.locationNumber = locationNumber;
	} 
	
	
}
