/*
 * Maps a list reply of PlaceStore entries under the optional placeshops wrapper.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetPlaceStoreResponse {
	/**
	 * Initialized empty so callers get an empty list, not null, unless the setter stores null.
	 */
	@ElementList(name = "placeshops", required = false)
	List<PlaceStore> placeshops = new ArrayList<PlaceStore>();

	public List<PlaceStore> getPlaceshops() {
		return placeshops;
	}

	public void setPlaceshops(List<PlaceStore> placeshops) {
		this.placeshops = placeshops;
	}
}
