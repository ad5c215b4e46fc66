/*
 * Holds one tug boat row as a serializable bean, linking to its declaration by code and carrying
 * three string attributes next to a numeric key. The setters store values as given, including
 * null.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 拖轮船表
 * @ClassName: DeclareTugBoatShip
 */
public class DeclareTugBoatShip implements Serializable{
	private static final long serialVersionUID = 2170990082782472578L;
	
	/**
	 * A primitive long, so an object never given a key reports 0.
	 */
	private long tugBoatShipId; // 拖船信息表主键
	private String declareInfoCode;  // 逻辑外键，关联 申报信息编号
	private String ckb; // 车库板
	private String hwlb; // 货物类别
	private String jzx; // 集装箱
	public long getTugBoatShipId() {
		return tugBoatShipId;
	}
	public void setTugBoatShipId(long tugBoatShipId) {
		this.tugBoatShipId = tugBoatShipId;
	}
	public String getDeclareInfoCode() {
		return declareInfoCode;
	}
	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}
	public String getCkb() {
		return ckb;
	}
	public void setCkb(String ckb) {
		this.ckb = ckb;
	}
	public String getHwlb() {
		return hwlb;
	}
	public void setHwlb(String hwlb) {
		this.hwlb = hwlb;
	}
	public String getJzx() {
		return jzx;
	}
	public void setJzx(String jzx) {
		this.jzx = jzx;
	}
	
}
