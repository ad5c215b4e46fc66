/*
 * Holds one tank ship row as a serializable bean: a key, the declaration code, the goods variety,
 * and the szh and xzh values. Each is exposed through plain accessors without validation.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 罐装船表
 * @ClassName: DeclareTankShip
 */
public class DeclareTankShip implements Serializable{
	private static final long serialVersionUID = 4156271922220266754L;

	/**
	 * Unlike the other ship row classes here, this key is a boxed Long. An unset key is therefore
	 * null rather than 0, and unboxing it into a long throws NullPointerException.
	 */
	private Long tankShipId;  // 罐装船信息表主键
	private String declareInfoCode; // 逻辑外键，关联 申报信息编号
	private String hwpz; // 货物品种
	private String szh;
	private String xzh;
	
	public Long getTankShipId() {
		return tankShipId;
	}
	public void setTankShipId(Long tankShipId) {
		this.tankShipId = tankShipId;
	}
	public String getDeclareInfoCode() {
		return declareInfoCode;
	}
	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}
	public String getHwpz() {
		return hwpz;
	}
	public void setHwpz(String hwpz) {
		this.hwpz = hwpz;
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
