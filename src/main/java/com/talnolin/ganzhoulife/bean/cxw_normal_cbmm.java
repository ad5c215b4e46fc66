/*
 * Carries one ship entry as forty-six text fields, each with a getter and a setter that pass the
 * value through untouched. Every value, including sizes, tonnages, dates and price, stays a
 * String. Callers must parse numbers and dates themselves and handle null, empty or malformed
 * text. The accessors are declared in a different order from the fields, so look them up by name.
 * Being Serializable, whole entries can go through Java serialization.
 */
package com.talnolin.ganzhoulife.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class's members. Adding, removing or
 * retyping any member changes it, and data serialized under the earlier shape then fails to
 * deserialize.
 */
public class cxw_normal_cbmm implements Serializable {

	/**
	 * Capitalized unlike the other fields, yet its accessors are still named getId and setId.
	 */
	private String Id;
	private String userid;
	private String ship_num;
	private String ship_type;
	private String addtime;
	private String updatetime;
	private String s_state;
	private String ship_bplace;
	private String ship_bdate;
	private String ship_cplace;
	private String ship_cdate;
	private String ship_flag;
	private String ship_port;
	private String ship_grade;
	private String ship_area;
	private String ship_stuff;
	private String ship_width;
	private String ship_dlong;
	private String ship_xwd;
	private String ship_xhg;
	private String ship_full;
	private String ship_zdun;
	private String ship_jdun;
	private String ship_qdun;
	private String ship_ldun;
	private String ship_power;
	private String ship_xw;
	private String ship_kw;
	private String ship_hs;
	private String ship_cks;
	private String ship_hd;
	private String ship_zx;
	private String ship_zts;
	private String ship_zdo;
	private String ship_zp;
	private String ship_fx;
	private String ship_fts;
	private String ship_fdo;
	private String ship_fp;
	private String ship_tjdate;
	private String ship_dyq;
	private String ship_price;
	private String ship_desc;
	private String ship_person;
	private String ship_phone;
	private String ship_dtype;
	/**
	 * The accessors begin with the last-declared field, and the rest follow their own order rather
	 * than the field order.
	 */
	public String getShip_dtype() {
		return ship_dtype;
	}
	public void setShip_dtype(String ship_dtype) {
		this.ship_dtype = ship_dtype;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getShip_num() {
		return ship_num;
	}
	public void setShip_num(String ship_num) {
		this.ship_num = ship_num;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	/**
	 * Returns the raw string, with no set of allowed values checked here.
	 */
	public String getS_state() {
		return s_state;
	}
	public void setS_state(String s_state) {
		this.s_state = s_state;
	}
	public String getId() {
		return Id;
	}
	/**
	 * The parameter differs from the field only in case, so the plain assignment reaches Id
	 * without this.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getShip_type() {
		return ship_type;
	}
	public void setShip_type(String ship_type) {
		this.ship_type = ship_type;
	}
	public String getShip_bplace() {
		return ship_bplace;
	}
	public void setShip_bplace(String ship_bplace) {
		this.ship_bplace = ship_bplace;
	}
	/**
	 * This date, ship_cdate, ship_tjdate, addtime and updatetime are all kept as text, and nothing
	 * checks their format or their order relative to each other.
	 */
	public String getShip_bdate() {
		return ship_bdate;
	}
	public void setShip_bdate(String ship_bdate) {
		this.ship_bdate = ship_bdate;
	}
	public String getShip_cplace() {
		return ship_cplace;
	}
	public void setShip_cplace(String ship_cplace) {
		this.ship_cplace = ship_cplace;
	}
	public String getShip_cdate() {
		return ship_cdate;
	}
	public void setShip_cdate(String ship_cdate) {
		this.ship_cdate = ship_cdate;
	}
	public String getShip_flag() {
		return ship_flag;
	}
	public void setShip_flag(String ship_flag) {
		this.ship_flag = ship_flag;
	}
	
	public String getShip_port() {
		return ship_port;
	}
	public void setShip_port(String ship_port) {
		this.ship_port = ship_port;
	}
	public String getShip_grade() {
		return ship_grade;
	}
	public void setShip_grade(String ship_grade) {
		this.ship_grade = ship_grade;
	}
	public String getShip_area() {
		return ship_area;
	}
	public void setShip_area(String ship_area) {
		this.ship_area = ship_area;
	}
	public String getShip_stuff() {
		return ship_stuff;
	}
	public void setShip_stuff(String ship_stuff) {
		this.ship_stuff = ship_stuff;
	}
	/**
	 * Sizes like this width are text, so "12.5" and "12.50" are unequal as strings, and sorting is
	 * lexical, putting "9" after "10".
	 */
	public String getShip_width() {
		return ship_width;
	}
	public void setShip_width(String ship_width) {
		this.ship_width = ship_width;
	}
	public String getShip_dlong() {
		return ship_dlong;
	}
	public void setShip_dlong(String ship_dlong) {
		this.ship_dlong = ship_dlong;
	}
	public String getShip_xwd() {
		return ship_xwd;
	}
	public void setShip_xwd(String ship_xwd) {
		this.ship_xwd = ship_xwd;
	}
	public String getShip_xhg() {
		return ship_xhg;
	}
	public void setShip_xhg(String ship_xhg) {
		this.ship_xhg = ship_xhg;
	}
	public String getShip_full() {
		return ship_full;
	}
	public void setShip_full(String ship_full) {
		this.ship_full = ship_full;
	}
	/**
	 * The tonnage values here and in the next three fields are text too, so any arithmetic on them
	 * must parse first and decide what a null or empty value means.
	 */
	public String getShip_zdun() {
		return ship_zdun;
	}
	public void setShip_zdun(String ship_zdun) {
		this.ship_zdun = ship_zdun;
	}
	public String getShip_jdun() {
		return ship_jdun;
	}
	public void setShip_jdun(String ship_jdun) {
		this.ship_jdun = ship_jdun;
	}
	public String getShip_qdun() {
		return ship_qdun;
	}
	public void setShip_qdun(String ship_qdun) {
		this.ship_qdun = ship_qdun;
	}
	public String getShip_ldun() {
		return ship_ldun;
	}
	public void setShip_ldun(String ship_ldun) {
		this.ship_ldun = ship_ldun;
	}
	public String getShip_power() {
		return ship_power;
	}
	public void setShip_power(String ship_power) {
		this.ship_power = ship_power;
	}
	public String getShip_xw() {
		return ship_xw;
	}
	public void setShip_xw(String ship_xw) {
		this.ship_xw = ship_xw;
	}
	public String getShip_kw() {
		return ship_kw;
	}
	public void setShip_kw(String ship_kw) {
		this.ship_kw = ship_kw;
	}
	public String getShip_hs() {
		return ship_hs;
	}
	public void setShip_hs(String ship_hs) {
		this.ship_hs = ship_hs;
	}
	public String getShip_cks() {
		return ship_cks;
	}
	public void setShip_cks(String ship_cks) {
		this.ship_cks = ship_cks;
	}
	public String getShip_hd() {
		return ship_hd;
	}
	public void setShip_hd(String ship_hd) {
		this.ship_hd = ship_hd;
	}
	public String getShip_zx() {
		return ship_zx;
	}
	public void setShip_zx(String ship_zx) {
		this.ship_zx = ship_zx;
	}
	public String getShip_zts() {
		return ship_zts;
	}
	public void setShip_zts(String ship_zts) {
		this.ship_zts = ship_zts;
	}
	public String getShip_zdo() {
		return ship_zdo;
	}
	public void setShip_zdo(String ship_zdo) {
		this.ship_zdo = ship_zdo;
	}
	public String getShip_zp() {
		return ship_zp;
	}
	public void setShip_zp(String ship_zp) {
		this.ship_zp = ship_zp;
	}
	public String getShip_fx() {
		return ship_fx;
	}
	public void setShip_fx(String ship_fx) {
		this.ship_fx = ship_fx;
	}
	public String getShip_fts() {
		return ship_fts;
	}
	public void setShip_fts(String ship_fts) {
		this.ship_fts = ship_fts;
	}
	public String getShip_fdo() {
		return ship_fdo;
	}
	public void setShip_fdo(String ship_fdo) {
		this.ship_fdo = ship_fdo;
	}
	public String getShip_fp() {
		return ship_fp;
	}
	public void setShip_fp(String ship_fp) {
		this.ship_fp = ship_fp;
	}
	public String getShip_tjdate() {
		return ship_tjdate;
	}
	public void setShip_tjdate(String ship_tjdate) {
		this.ship_tjdate = ship_tjdate;
	}
	public String getShip_dyq() {
		return ship_dyq;
	}
	public void setShip_dyq(String ship_dyq) {
		this.ship_dyq = ship_dyq;
	}
	/**
	 * Price is also text, so totals or comparisons need parsing first, and a null or empty value
	 * must be handled before that.
	 */
	public String getShip_price() {
		return ship_price;
	}
	public void setShip_price(String ship_price) {
		this.ship_price = ship_price;
	}
	public String getShip_desc() {
		return ship_desc;
	}
	public void setShip_desc(String ship_desc) {
		this.ship_desc = ship_desc;
	}
	public String getShip_person() {
		return ship_person;
	}
	public void setShip_person(String ship_person) {
		this.ship_person = ship_person;
	}
	/**
	 * Stored as given, with no check on the format of the phone text.
	 */
	public String getShip_phone() {
		return ship_phone;
	}
	/**
	 * Like every setter here, it overwrites the field with no validation, and passing null clears
	 * it.
	 */
	public void setShip_phone(String ship_phone) {
		this.ship_phone = ship_phone;
	}
	
}
