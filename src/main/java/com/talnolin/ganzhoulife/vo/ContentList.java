/*
 * Pairs the ContentItem entries with a lastesttime text.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * News page, read from dc.ashx and written to the channel cache file.
 */
@Root(name = "contents")
public class ContentList {

	/**
	 * Required by default, so XML that lacks lastesttime fails to read.
	 */
	@Element
	private String lastesttime;

	/**
	 * Also required; the empty list serves objects built in code.
	 */
	@ElementList
	private List<ContentItem> contentItems = new ArrayList<ContentItem>();

	public List<ContentItem> getContentItems() {
		return contentItems;
	}

	public String getLastesttime() {
		return lastesttime;
	}
}
