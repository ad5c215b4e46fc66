/*
 * Wraps a response root whose phoneList element holds Phone entries.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetPhoneListResponse {
	/**
	 * Stays empty, never null, when phoneList is absent.
	 */
	@ElementList(name = "phoneList", required = false)
	List<Phone> phoneList = new ArrayList<Phone>();

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<Phone> getPhoneList() {
		return phoneList;
	}
}
