/*
 * XML-mapped store entry of an AreaCatalog, holding an id and a storename that each stay null when
 * absent; the two-argument constructor builds one by hand.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Bigstore implements Serializable {
	@Element(name = "id", required = false)
	private String id;
	@Element(name = "storename", required = false)
	private String storename;

	public Bigstore() {
	}

	public Bigstore(String id, String storename) {
		this.id = id;
		this.storename = storename;
	}

	public String getId() {
		return id;
	}

	public String getStorename() {
		return storename;
	}
}
