/*
 * Holds one passenger ship row as a mutable bean, keyed by a numeric id and tied to a declaration
 * by its code. Both capacity figures are kept as strings, so no numeric parsing or range check
 * happens here.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 客船表
 * @ClassName: DeclarePassengerShip
 */
public class DeclarePassengerShip implements Serializable{
	private static final long serialVersionUID = 1347606719422126425L;
	/**
	 * Defaults to 0 until the key is set.
	 */
	private long passengerShipId; // 客船表主键
	private String declareInfoCode; // 逻辑外键，关联 申报信息编号
	private String szkl; // 实足客量
	private String xkl; // 限客量
	public long getPassengerShipId() {
		return passengerShipId;
	}
	public void setPassengerShipId(long passengerShipId) {
		this.passengerShipId = passengerShipId;
	}
	public String getDeclareInfoCode() {
		return declareInfoCode;
	}
	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}
	public String getSzkl() {
		return szkl;
	}
	public void setSzkl(String szkl) {
		this.szkl = szkl;
	}
	public String getXkl() {
		return xkl;
	}
	public void setXkl(String xkl) {
		this.xkl = xkl;
	}
	
}
