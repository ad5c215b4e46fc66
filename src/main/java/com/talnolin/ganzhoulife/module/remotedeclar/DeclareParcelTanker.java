/*
 * Holds one parcel tanker row as a mutable serializable bean: a numeric key, the declaration code
 * it belongs to, a goods category, and the szh and xzh values. Each value is read and written
 * through a plain getter and setter pair, with no checks.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 包裹槽船表
 * @ClassName: DeclareParcelTanker
 */
public class DeclareParcelTanker implements Serializable{
	private static final long serialVersionUID = 6569317196797760911L;
	/**
	 * A primitive long, so an unset key reads as 0 rather than null.
	 */
	private long parcelTankerId; 	// 包裹槽船表主键
	private String declareInfoCode; // 逻辑外键，关联 申报信息编号
	private String hwlb;    		// 货物类别
	private String szh;
	private String xzh;
	public long getParcelTankerId() {
		return parcelTankerId;
	}
	public void setParcelTankerId(long parcelTankerId) {
		this.parcelTankerId = parcelTankerId;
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
