/*
 * Maps a category id and name; setId is the only setter, so the id can be replaced after parsing
 * while the name stays as read.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A hotline category. The id "search" marks PhoneListActivity's search tab.
 */
@Root
public class PhoneCategory implements Serializable {
	@Element(name = "id", required = false)
	private String id;
	@Element(name = "name", required = false)
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}
}
