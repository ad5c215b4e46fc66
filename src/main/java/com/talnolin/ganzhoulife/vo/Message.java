/*
 * Maps a message element with an id, a title and a content, each optional and null when missing.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A pending notification of the init data. msg_id is numeric text and is the notification id.
 */
@Root(name = "message")
public class Message implements Serializable {
	/**
	 * Kept as text here, so any numeric use must parse it and cope with null.
	 */
	@Element(name = "msg_id", required = false)
	private String msg_id;
	@Element(name = "title", required = false)
	private String title;
	@Element(name = "content", required = false)
	private String content;

	public String getMsg_id() {
		return msg_id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
