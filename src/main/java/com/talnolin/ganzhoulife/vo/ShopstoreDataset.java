/*
 * Wraps a dataset element holding a shopstores list of Shopstore entries; the list defaults to
 * empty, so a missing element yields an empty list rather than null.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "dataset")
public class ShopstoreDataset {
	@ElementList(required = false)
	private List<Shopstore> shopstores=new ArrayList<Shopstore>();

	public List<Shopstore> getShopstores() {
		return shopstores;
	}

	public void setShopstores(List<Shopstore> shopstores) {
		this.shopstores = shopstores;
	}
	

}
