/*
 * Maps an optional adstype element of an XML record; the field stays null when the element is
 * missing.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Advertise implements Serializable {
	@Element(name = "adstype", required = false)
	private String adstype;

	public String getAdstype() {
		return adstype;
	}
}
