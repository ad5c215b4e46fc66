/*
 * XML-mapped filter entry with an id, a name and an optional list of Bigstore children; the
 * two-argument constructor builds one in code without parsing.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A filter entry of the init data. bigstores stays null when absent.
 */
@Root
public class AreaCatalog implements Serializable {
	@Element(name = "id", required = false)
	private String id;
	@Element(name = "name", required = false)
	private String name;
	/**
	 * No name is given, so the list element is matched by the field name bigstores.
	 */
	@ElementList(required = false)
	private List<Bigstore> bigstores;

	public AreaCatalog() {
	}

	public AreaCatalog(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Bigstore> getBigstores() {
		return bigstores;
	}
}
