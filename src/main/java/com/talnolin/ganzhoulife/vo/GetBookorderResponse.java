/*
 * Maps a response document onto an optional list of Bookorder entries under bookorders.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetBookorderResponse {
	/**
	 * Optional with no initializer, so this is null when the element is absent.
	 */
	@ElementList(name = "bookorders", required = false)
	List<Bookorder> bookorders;

	public List<Bookorder> getBookorders() {
		return bookorders;
	}

	public void setBookorders(List<Bookorder> bookorders) {
		this.bookorders = bookorders;
	}
}
