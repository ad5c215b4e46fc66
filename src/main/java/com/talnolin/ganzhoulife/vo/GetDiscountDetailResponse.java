/*
 * Maps a discount-store detail reply whose single discountshop element is optional, so
 * getDiscountshop returns null when the reply omits it.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetDiscountDetailResponse {
	@Element(name="discountshop",required=false)
	private DiscountStore discountshop;

	public DiscountStore getDiscountshop() {
		return discountshop;
	}

	public void setDiscountshop(DiscountStore discountshop) {
		this.discountshop = discountshop;
	}
}
