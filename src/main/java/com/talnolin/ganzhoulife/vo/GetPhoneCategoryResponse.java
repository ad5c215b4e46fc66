/*
 * Maps a reply carrying an optional phoneCateList of PhoneCategory entries.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetPhoneCategoryResponse {
	/**
	 * Starts empty, so getPhoneCateList returns an empty list rather than null unless the setter
	 * stores null.
	 */
	@ElementList(name="phoneCateList",required=false)
	List<PhoneCategory> phoneCateList = new ArrayList<PhoneCategory>();

	public List<PhoneCategory> getPhoneCateList() {
		return phoneCateList;
	}

	public void setPhoneCateList(List<PhoneCategory> phoneCateList) {
		this.phoneCateList = phoneCateList;
	}
}
