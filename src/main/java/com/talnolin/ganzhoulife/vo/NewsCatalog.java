/*
 * Maps a channel entry with an id, a channelid and a name, all optional text.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A news channel of the init data. id also names the channel's cache file.
 */
@Root
public class NewsCatalog implements Serializable {
	@Element(name = "id", required = false)
	private String id;
	@Element(name = "channelid", required = false)
	private String channelid;
	@Element(name = "name", required = false)
	private String name;

	public String getId() {
		return id;
	}

	/**
	 * Call getchannelid exactly as spelled; id and channelid are separate values that may differ.
	 */
	public String getchannelid() {
		return channelid;
	}

	public String getName() {
		return name;
	}
}
