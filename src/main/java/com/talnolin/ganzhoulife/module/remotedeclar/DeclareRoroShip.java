/*
 * Holds one ro-ro ship row as a serializable bean: a numeric key, the declaration code, and the
 * four capacity values commented on their fields. All four capacity values are stored as strings
 * through plain accessors with no validation.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 滚装船表
 * @ClassName: DeclareRoroShip
 */
public class DeclareRoroShip implements Serializable{
	private static final long serialVersionUID = -6333546394151068736L;
	
	/**
	 * A primitive long, so a new object reports 0 until the key is set.
	 */
	private long roroShipId;  // 滚装船信息表主键
	private String declareInfoCode; // 逻辑外键，关联 申报信息编号
	private String szc; // 实足舱
	private String szh; // 实足辆
	private String xzc; // 限舱
	private String xzh; // 限辆
	public long getRoroShipId() {
		return roroShipId;
	}
	public void setRoroShipId(long roroShipId) {
		this.roroShipId = roroShipId;
	}
	public String getDeclareInfoCode() {
		return declareInfoCode;
	}
	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}
	public String getSzc() {
		return szc;
	}
	public void setSzc(String szc) {
		this.szc = szc;
	}
	public String getSzh() {
		return szh;
	}
	public void setSzh(String szh) {
		this.szh = szh;
	}
	public String getXzc() {
		return xzc;
	}
	public void setXzc(String xzc) {
		this.xzc = xzc;
	}
	public String getXzh() {
		return xzh;
	}
	public void setXzh(String xzh) {
		this.xzh = xzh;
	}
	
	
}
