/*
 * Maps a contents document onto a list of Gas items under contentItems.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "contents")
public class GasQueryResult {

	/**
	 * Required and without an initializer, so it is null before reading.
	 */
	@ElementList(name = "contentItems")
	private List<Gas> gasItems;

	public List<Gas> getGasItems() {
		return gasItems;
	}

	public void setGasItems(List<Gas> gasItems) {
		this.gasItems = gasItems;
	}
}
