/*
 * Maps a hotel store list reply; with the optional hotelshops wrapper absent, getHotelstores
 * returns null rather than an empty list.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="response")
public class GetHotelStoreResponse {
	@ElementList(name="hotelshops",required=false)
	List<Hotelstore> hotelstores;

	public List<Hotelstore> getHotelstores() {
		return hotelstores;
	}

	public void setHotelstores(List<Hotelstore> hotelstores) {
		this.hotelstores = hotelstores;
	}
}
