/*
 * Maps the fields of one news entry; every element is optional, so any missing one reads back as
 * null.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One news entry of ContentList. url is the article id given to the wap page.
 */
@Root
public class ContentItem implements Serializable {
	@Element(name = "title", required = false)
	private String title;
	/**
	 * Matches only an element spelled summay, exactly as written here.
	 */
	@Element(name = "summay", required = false)
	private String summay;
	@Element(name = "source", required = false)
	private String source;
	/**
	 * createDate stays the server's raw text; no date parsing happens here.
	 */
	@Element(name = "createDate", required = false)
	private String createDate;
	@Element(name = "picUrl", required = false)
	private String picUrl;
	@Element(name = "url", required = false)
	private String url;

	public String getTitle() {
		return title;
	}

	public String getSummay() {
		return summay;
	}

	public String getSource() {
		return source;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getUrl() {
		return url;
	}
}
