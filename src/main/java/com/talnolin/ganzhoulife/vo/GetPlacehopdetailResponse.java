/*
 * Maps a place-store detail reply holding an optional PlaceStore and an optional list of Placegood
 * entries under placegoods.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="response")
public class GetPlacehopdetailResponse {
	/**
	 * Field names differ from the XML names placeshop and placegoods; the annotations, not the
	 * field names, drive the mapping.
	 */
	@Element(name="placeshop",required=false)
	PlaceStore placeStore;
	@ElementList(name="placegoods",required=false)
	List<Placegood> placegoodList;

	public PlaceStore getPlaceStore() {
		return placeStore;
	}

	public void setPlaceStore(PlaceStore placeStore) {
		this.placeStore = placeStore;
	}

	public List<Placegood> getPlacegoodList() {
		return placegoodList;
	}

	public void setPlacegoodList(List<Placegood> placegoodList) {
		this.placegoodList = placegoodList;
	}
}
