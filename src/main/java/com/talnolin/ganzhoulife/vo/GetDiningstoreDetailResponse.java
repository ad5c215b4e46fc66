/*
 * Maps a dining-store detail reply: one required store element plus two optional goods lists, both
 * holding Dininggood entries under different wrapper elements.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetDiningstoreDetailResponse {
	/**
	 * Required by default, so Simple XML rejects a reply lacking diningshop instead of leaving
	 * this null.
	 */
	@Element(name = "diningshop")
	Diningstore diningstore;
	/**
	 * An absent wrapper leaves this list null, so callers check before iterating.
	 */
	@ElementList(name="dininggoods",required=false)
	List<Dininggood> dininggoodList;
	@ElementList(name="baoxianggoods",required=false)
	List<Dininggood> baoxianggoodList;
	public Diningstore getDiningstore() {
		return diningstore;
	}
	public void setDiningstore(Diningstore diningstore) {
		this.diningstore = diningstore;
	}
	public List<Dininggood> getDininggoodList() {
		return dininggoodList;
	}
	public void setDininggoodList(List<Dininggood> dininggoodList) {
		this.dininggoodList = dininggoodList;
	}
	public List<Dininggood> getBaoxianggoodList() {
		return baoxianggoodList;
	}
	public void setBaoxianggoodList(List<Dininggood> baoxianggoodList) {
		this.baoxianggoodList = baoxianggoodList;
	}
	
}
