/*
 * Gson fills the fields by matching key names. A missing key leaves its field null, since there
 * are no setters.
 */
package com.talnolin.ganzhoulife.bean;

/**
 * One entry of the geocoder's addrList (Gson): district, place name and address.
 */
public class DwAddress {
	private String admName;
	private String name;
	private String addr;

	public String getAdmName() {
		return admName;
	}

	public String getName() {
		return name;
	}

	public String getAddr() {
		return addr;
	}
}
