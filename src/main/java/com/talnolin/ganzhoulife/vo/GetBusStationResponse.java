/*
 * Wraps a response root whose provinceList element holds Province entries, each with its own city
 * list.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetBusStationResponse {
	/**
	 * Stays empty, never null, when provinceList is absent.
	 */
	@ElementList(name = "provinceList", required = false)
	List<Province> provinceList = new ArrayList<Province>();

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Province> getProvinceList() {
		return provinceList;
	}
}
