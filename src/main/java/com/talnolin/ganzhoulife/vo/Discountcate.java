/*
 * XML-mapped discount category with an optional id and name; the no-argument constructor serves
 * parsing and the two-argument one builds an entry in code.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Discountcate implements Serializable {
	@Element(name = "id", required = false)
	private String id;
	@Element(name = "name", required = false)
	private String name;

	public Discountcate() {
	}

	public Discountcate(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
