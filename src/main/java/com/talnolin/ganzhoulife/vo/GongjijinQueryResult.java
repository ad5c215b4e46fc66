/*
 * Maps a reply rooted at contents whose contentItems list holds Gongjijing records.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="contents")
public class GongjijinQueryResult {

	/**
	 * Required by default, so parsing fails if contentItems is missing.
	 */
	@ElementList(name="contentItems")
	private List<Gongjijing> GongjijingItems;

	public List<Gongjijing> getGongjijingItems() {
		return GongjijingItems;
	}

	public void setGongjijingItems(List<Gongjijing> gongjijingItems) {
		GongjijingItems = gongjijingItems;
	}
	
}
