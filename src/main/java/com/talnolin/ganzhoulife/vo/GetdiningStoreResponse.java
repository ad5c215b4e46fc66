/*
 * Maps a dining store list reply of Diningstore entries; when the optional diningshops wrapper is
 * absent, getDiningstores returns null.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="response")
public class GetdiningStoreResponse {
	@ElementList(name="diningshops",required=false)
	List<Diningstore> diningstores;

	public List<Diningstore> getDiningstores() {
		return diningstores;
	}

	public void setDiningstores(List<Diningstore> diningstores) {
		this.diningstores = diningstores;
	}
}
