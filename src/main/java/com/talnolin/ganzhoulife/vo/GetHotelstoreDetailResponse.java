/*
 * Maps a hotel detail reply; hotelshop is required, so parsing fails when that element is missing.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="response")
public class GetHotelstoreDetailResponse {
	@Element(name="hotelshop")
	Hotelstore hotelshop;

	public Hotelstore getHotelshop() {
		return hotelshop;
	}

	public void setHotelshop(Hotelstore hotelshop) {
		this.hotelshop = hotelshop;
	}
}
