/*
 * Maps one weizhang element to nine string fields through the Simple framework and implements
 * Serializable; the class has only plain getters and setters and no logic of its own.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "weizhang")
public class Weizhang implements Serializable {

	/**
	 * Each field is package-private and read with required=false, so a missing child element
	 * leaves that field null instead of failing the whole weizhang entry; values are kept as raw
	 * text with no parsing.
	 */
	@Element(name = "hpzl", required = false)
	String hpzl;
	@Element(name = "hphm", required = false)
	String hphm;
	@Element(name = "wfxw", required = false)
	String wfxw;
	@Element(name = "wfsj", required = false)
	String wfsj;
	@Element(name = "wfdz", required = false)
	String wfdz;
	@Element(name = "cjjg", required = false)
	String cjjg;
	@Element(name = "jllx", required = false)
	String jllx;
	@Element(name = "jkbj", required = false)
	String jkbj;
	@Element(name = "gxrq", required = false)
	String gxrq;

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getWfxw() {
		return wfxw;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	public String getWfsj() {
		return wfsj;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	public String getWfdz() {
		return wfdz;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	public String getCjjg() {
		return cjjg;
	}

	public void setCjjg(String cjjg) {
		this.cjjg = cjjg;
	}

	public String getJllx() {
		return jllx;
	}

	public void setJllx(String jllx) {
		this.jllx = jllx;
	}

	public String getJkbj() {
		return jkbj;
	}

	public void setJkbj(String jkbj) {
		this.jkbj = jkbj;
	}

	public String getGxrq() {
		return gxrq;
	}

	public void setGxrq(String gxrq) {
		this.gxrq = gxrq;
	}



}
