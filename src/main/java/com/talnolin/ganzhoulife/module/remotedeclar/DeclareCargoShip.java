/*
 * Serializable holder for the cargo-ship section of a declaration. It is linked to its DeclareInfo
 * by the shared declaration code. It only stores values through plain getters and setters, with no
 * validation or conversion.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

public class DeclareCargoShip implements Serializable {

	/**
	 * Leaves the id at 0 and all strings null until the setters are called.
	 */
	public DeclareCargoShip() {
	}

	/**
	 * 杂货船信息
	 */
	private static final long serialVersionUID = -4004134569395693003L;
	/**
	 * 杂货船信息id
	 */
	private long cargoShipId;
	/**
	 * 当次申报编号
	 */
	private String declareInfoCode;

	/**
	 * 货物类别
	 * */
	private String hwlb;
	/**
	 * Kept as free text like the other string fields; nothing here parses it.
	 */
	private String hwds;

	public long getCargoShipId() {
		return cargoShipId;
	}

	public void setCargoShipId(long cargoShipId) {
		this.cargoShipId = cargoShipId;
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

	public String getHwds() {
		return hwds;
	}

	public void setHwds(String hwds) {
		this.hwds = hwds;
	}

}
