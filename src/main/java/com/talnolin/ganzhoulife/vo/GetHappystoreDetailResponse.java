/*
 * Maps a happy-store detail reply with an optional Happystore and an optional list of Happygood
 * entries.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="response")
public class GetHappystoreDetailResponse {
	/**
	 * Both elements are optional here, so either getter may return null after parsing.
	 */
	@Element(name="happyshop",required=false)
	Happystore happystore;
	@ElementList(name="happygoods",required=false)
	List<Happygood> happygoodList;
	public Happystore getHappystore() { 
		return happystore;
	}
	public void setHappystore(Happystore happystore) {
		this.happystore = happystore;
	}
	public List<Happygood> getHappygoodList() {
		return happygoodList;
	}
	public void setHappygoodList(List<Happygood> happygoodList) {
		this.happygoodList = happygoodList;
	}
}
