/*
 * Serializable holder for the liquid-chemical-tanker section of a declaration, tied to its
 * DeclareInfo by the shared declaration code. It keeps the cargo category and the two cargo values
 * as strings. Access is through plain getters and setters, with no checks on what is set.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

public class DeclareLiquidChemicalTanker implements Serializable {
	
	/**
	 * Starts with a 0 id and null strings; callers fill it through the setters.
	 */
	public DeclareLiquidChemicalTanker() {
		
	}
	/**
	 * 液体化学品船信息
	 */
	private static final long serialVersionUID = -8196908889438682269L;
	/**液体化学品船信息id
	 * */
	private long liquidChemicalTankerId;
	/**当次申报编号
	 * */
	private String declareInfoCode;
	/**货物类别
	 * */
	private String hwlb;
	/**送站货
	 * */
	private String szh;
	/**现站货
	 * */
	private String xzh;
	/**
	 * Primitive id, so an object that was never assigned one reports 0.
	 */
	public long getLiquidChemicalTankerId() {
		return liquidChemicalTankerId;
	}
	public void setLiquidChemicalTankerId(long liquidChemicalTankerId) {
		this.liquidChemicalTankerId = liquidChemicalTankerId;
	}
	public String getDeclareInfoCode() {
		return declareInfoCode;
	}
	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}
	public String getHwlb() {
		return hwlb;
	}
	public void setHwlb(String hwlb) {
		this.hwlb = hwlb;
	}
	public String getSzh() {
		return szh;
	}
	public void setSzh(String szh) {
		this.szh = szh;
	}
	public String getXzh() {
		return xzh;
	}
	public void setXzh(String xzh) {
		this.xzh = xzh;
	}
}
