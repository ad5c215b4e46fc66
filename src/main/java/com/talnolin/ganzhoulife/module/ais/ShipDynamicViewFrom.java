/*
 * Gson sets these private fields by key name, and there are no setters. Course, speed, width and
 * length stay strings, so callers must parse them.
 */
package com.talnolin.ganzhoulife.module.ais;

/**
 * One ship of the Cxw!myCustomShip "list" (Gson): x, y are degrees x 1e6; the keys follow the
 * short names of ShipCustomActivity's socket query.
 */
public class ShipDynamicViewFrom {

	/**
	 * A missing x or y key leaves 0, not null, because they are primitive ints.
	 */
	private int x;
	private int y;
	private String c;	//航向
	private String s;	//航速
	private String cn;	//中文名称
	private String en;	//英文名称
	private String w;	//船宽
	private String l;	//船长
	private String mmsi;
	private String com;	//船公司名称
	private String dt;	//时间

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public String getC() {
		return c;
	}

	public String getS() {
		return s;
	}

	public String getCn() {
		return cn;
	}

	public String getEn() {
		return en;
	}

	public String getW() {
		return w;
	}

	public String getL() {
		return l;
	}

	public String getMmsi() {
		return mmsi;
	}

	public String getCom() {
		return com;
	}

	public String getDt() {
		return dt;
	}
}
