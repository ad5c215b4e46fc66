/*
 * Serializable data holder for one ship's record: identity strings, hull dimensions, parent and
 * type, two date strings, position, motion readings, online and focus flags and a company name. It
 * has no logic of its own. Every field is a boxed type with a plain getter and setter, so any
 * value reads back as null until a setter assigns it, and callers copy data in and out only
 * through those accessors.
 */
package com.talnolin.ganzhoulife.bean;

import java.io.Serializable;

public class ShipDynamicView implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after compatible edits; changing it makes
	 * streams written earlier fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer rather than int, so an id that was never set reads back as null instead of 0.
	 */
	private Integer id;
	private String cname;
	private String cbbh;
	private String mmsi;
	private String ename;
	private String huhao;
	/**
	 * Dimension values are stored exactly as given, with no unit conversion and no check for zero
	 * or negative values.
	 */
	private Double length;
	private Double width;
	private Double chishui;
	private Integer parent;
	private String shiptype;
	/**
	 * Both date-like values are held as raw strings; nothing here parses or validates their
	 * format.
	 */
	private String birthday;
	private String createtime;
	/**
	 * Coordinates are not range-checked, so any value passes through unchanged.
	 */
	private Double longitude;
	private Double latitude;
	/**
	 * 船首向
	 */
	private Double csx;
	/**
	 * 航迹向
	 */
	private Double hjx;
	/**
	 * 航速
	 */
	private Double speed;
	/**
	 * 转向率
	 */
	private Double zxl;
	/**
	 * 航海状态
	 */
	private String state;
	/**
	 * true 是在线。false 是离线
	 */
	private Boolean online;
	private String comName;
	/**
	 * true是关注。false 未关注
	 */
	private Boolean isFocus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCname() { return cname; }

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCbbh() {
		return cbbh;
	}

	public void setCbbh(String cbbh) {
		this.cbbh = cbbh;
	}

	public String getMmsi() {
		return mmsi;
	}

	public void setMmsi(String mmsi) {
		this.mmsi = mmsi;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getHuhao() {
		return huhao;
	}

	public void setHuhao(String huhao) {
		this.huhao = huhao;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public Double getWidth() {
		return width;
	}

	public void setWidth(Double width) {
		this.width = width;
	}

	public Double getChishui() {
		return chishui;
	}

	public void setChishui(Double chishui) {
		this.chishui = chishui;
	}

	public Integer getParent() {
		return parent;
	}

	public void setParent(Integer parent) {
		this.parent = parent;
	}

	public String getShiptype() {
		return shiptype;
	}

	public void setShiptype(String shiptype) {
		this.shiptype = shiptype;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getCsx() {
		return csx;
	}

	public void setCsx(Double csx) {
		this.csx = csx;
	}

	public Double getHjx() {
		return hjx;
	}

	public void setHjx(Double hjx) {
		this.hjx = hjx;
	}

	public Double getSpeed() {
		return speed;
	}

	public void setSpeed(Double speed) {
		this.speed = speed;
	}

	public Double getZxl() {
		return zxl;
	}

	public void setZxl(Double zxl) {
		this.zxl = zxl;
	}

	/**
	 * 航海状态
	 */
	public String getState() {
		return state;
	}

	/**
	 * 航海状态
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * true 是在线。false 是离线
	 */
	public Boolean getOnline() {
		// Returns null when the flag was never set, so unboxing it straight into a boolean
		// condition throws NullPointerException; comparing with Boolean.TRUE avoids that.
		return online;
	}

	/**
	 * true 是在线。false 是离线
	 */
	public void setOnline(Boolean online) {
		this.online = online;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	/**
	 * true是关注。false 未关注
	 */
	public Boolean getIsFocus() {
		// Same null rule as getOnline: an unset value yields null, not false.
		return isFocus;
	}

	/**
	 * true是关注。false 未关注
	 */
	public void setIsFocus(Boolean isFocus) {
		this.isFocus = isFocus;
	}
}
