/*
 * Serializable holder for the multi-purpose-ship section of a declaration, linked to its
 * DeclareInfo by declaration code. It stores the three documented values as strings through plain
 * accessors. No parsing or validation takes place.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

public class DeclareMultiPurposeShip implements Serializable {
	
	/**
	 * All fields start at their defaults: id 0 and null strings.
	 */
	public DeclareMultiPurposeShip() {
		
	}
	
	
	/**
	 * 多用途船信息
	 */
	private static final long serialVersionUID = -479656410235558981L;
	/**多用途船id
	 * */
	private long multiPurposeShipId;
	/**当次申报编号
	 * */
	private String declareInfoCode;
	/**仓库比
	 * */
	private String ckb;
	/**货物
	 * */
	private String hw;
	/**集装箱
	 * */
	private String jzx;
	
	/**
	 * Primitive long, so 0 stands for an id that was never set rather than null.
	 */
	public long getMultiPurposeShipId() {
		return multiPurposeShipId;
	}
	public void setMultiPurposeShipId(long multiPurposeShipId) {
		this.multiPurposeShipId = multiPurposeShipId;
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
	public String getHw() {
		return hw;
	}
	public void setHw(String hw) {
		this.hw = hw;
	}
	public String getJzx() {
		return jzx;
	}
	public void setJzx(String jzx) {
		this.jzx = jzx;
	}
	
	
	
}
