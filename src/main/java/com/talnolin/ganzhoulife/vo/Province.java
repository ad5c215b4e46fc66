/*
 * Maps a province; each city is read as bare text, with no id or nested fields.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A province and its city names, each a city element of cityList.
 */
@Root(name = "province")
public class Province {
	@Element(name = "name", required = false)
	private String name;
	/**
	 * Starts empty, so a missing cityList yields no cities rather than null.
	 */
	@ElementList(name = "cityList", entry = "city", required = false)
	private List<String> cityList = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public List<String> getCityList() {
		return cityList;
	}
}
