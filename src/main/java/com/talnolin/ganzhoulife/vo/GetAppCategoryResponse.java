/*
 * Holds the AppCategory entries read from an appCateList element inside a response document.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element(name = "response")
public class GetAppCategoryResponse {
	/**
	 * Optional, and starts as an empty list, so a missing appCateList still gives a non-null list.
	 */
	@ElementList(name = "appCateList", required = false)
	List<AppCategory> appCateList = new ArrayList<AppCategory>();

	public List<AppCategory> getAppCateList() {
		return appCateList;
	}

	public void setAppCateList(List<AppCategory> appCateList) {
		this.appCateList = appCateList;
	}

}
