/*
 * Wraps a response element that holds a weizhangs list and a single Nianjian.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class WeizhangResponse {
	@ElementList(name = "weizhangs", required = false)
	List<Weizhang> weizhangs = new ArrayList<Weizhang>();

	/**
	 * Declared without required=false, so Simple fails the read when nianjian is missing, whereas
	 * an absent weizhangs element just leaves the list at its empty default.
	 */
	@Element(name = "nianjian")
	Nianjian nianjian;

	public List<Weizhang> getWeizhangs() {
		return weizhangs;
	}

	public void setWeizhangs(List<Weizhang> weizhangs) {
		this.weizhangs = weizhangs;
	}

	public Nianjian getNianjian() {
		return nianjian;
	}

	public void setNianjian(Nianjian nianjian) {
		this.nianjian = nianjian;
	}

}
