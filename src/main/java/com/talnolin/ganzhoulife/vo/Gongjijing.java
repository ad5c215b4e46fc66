/*
 * Maps one contentItem record of twelve optional string elements, each stored in a field spelled
 * exactly like its XML element; absent elements leave the field null.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="contentItem")
public class Gongjijing {
	/**
	 * The annotation names, not the fields, drive parsing, so renaming a field is harmless as long
	 * as its name attribute stays.
	 */
	@Element(name="ZGXM",required=false)
	private String ZGXM;
	@Element(name="SFZ",required=false)
	private String SFZ;
	@Element(name="ZY",required=false)
	private String ZY;
	@Element(name="ZGZT",required=false)
	private String ZGZT;
	@Element(name="JCRQ",required=false)
	private String JCRQ;
	@Element(name="HJZ",required=false)
	private String HJZ;
	@Element(name="ZGH",required=false)
	private String ZGH;
	@Element(name="CZ",required=false)
	private String CZ;
	@Element(name="CKYE",required=false)
	private String CKYE;
	@Element(name="BYJC",required=false)
	private String BYJC;
	@Element(name="DWH",required=false)
	private String DWH;
	/**
	 * All values stay strings; nothing here parses or checks their format.
	 */
	@Element(name="Z",required=false)
	private String Z;
	
	
	
	
	public String getZGXM() {
		return ZGXM;
	}
	/**
	 * Setters assign without this because each parameter differs from its field only in the case
	 * of its first letter, e.g. zGXM versus ZGXM.
	 */
	public void setZGXM(String zGXM) {
		ZGXM = zGXM;
	}
	public String getSFZ() {
		return SFZ;
	}
	public void setSFZ(String sFZ) {
		SFZ = sFZ;
	}
	public String getZY() {
		return ZY;
	}
	public void setZY(String zY) {
		ZY = zY;
	}
	public String getZGZT() {
		return ZGZT;
	}
	public void setZGZT(String zGZT) {
		ZGZT = zGZT;
	}
	public String getJCRQ() {
		return JCRQ;
	}
	public void setJCRQ(String jCRQ) {
		JCRQ = jCRQ;
	}
	public String getHJZ() {
		return HJZ;
	}
	public void setHJZ(String hJZ) {
		HJZ = hJZ;
	}
	public String getZGH() {
		return ZGH;
	}
	public void setZGH(String zGH) {
		ZGH = zGH;
	}
	public String getCZ() {
		return CZ;
	}
	public void setCZ(String cZ) {
		CZ = cZ;
	}
	public String getCKYE() {
		return CKYE;
	}
	public void setCKYE(String cKYE) {
		CKYE = cKYE;
	}
	public String getBYJC() {
		return BYJC;
	}
	public void setBYJC(String bYJC) {
		BYJC = bYJC;
	}
	
	public String getDWH() {
		return DWH;
	}
	public void setDWH(String dWH) {
		DWH = dWH;
	}
	public String getZ() {
		return Z;
	}
	public void setZ(String z) {
		Z = z;
	}	
}
