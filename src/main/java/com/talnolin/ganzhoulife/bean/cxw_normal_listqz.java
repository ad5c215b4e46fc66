/*
 * Holds one flat record of text values plus an int counter. Callers fill it through the setters
 * and read it back through the getters. Nothing is computed, checked or linked between fields, and
 * no constructor is declared, so a new instance starts with every String field null and no at 0.
 * Being Serializable, it can be passed whole wherever Java serialization is used, and toString
 * gives a one-line dump of every field for logging or debugging.
 */
package com.talnolin.ganzhoulife.bean;

import java.io.Serializable;

/**
 * Serialization is implicit: no serialVersionUID is declared, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field can therefore make previously serialized
 * instances fail to read back, and both ends must share the same version of this class.
 */
public class cxw_normal_listqz implements Serializable {
	/**
	 * Only primitive field, so it defaults to 0 rather than null. A caller cannot tell "never set"
	 * from an explicit 0.
	 */
	private int no;
	/**
	 * These four sit beside fields with the same prefix (per_pos, per_pgr, per_exp, per_stype),
	 * but the class never derives one from the other. Setting per_pos leaves per_pos_name
	 * untouched, so callers must fill and update each of the pair themselves.
	 */
	private String per_pos_name;
	private String per_pgr_name;
	private String per_exp_name;
	private String per_stype_name;

	/**
	 * Every value from here down is held as a String whatever it represents, including per_hei,
	 * per_age and per_date. Any numeric or date handling needs parsing by the caller, with its own
	 * handling of null, empty or malformed text.
	 */
	private String per_id;
	private String user_id;
	private String per_cn;
	private String per_code;
	private String per_sex;
	private String per_hei;
	private String per_age;
	private String per_date;
	private String per_napl;
	private String per_nati;
	private String per_iden;
	private String per_mar;
	private String per_xli;
	private String per_scho;
	private String per_pro;
	private String per_oda;
	private String per_lan;
	private String per_pgr;
	private String per_pos;
	private String per_exp;
	private String per_dom;
	private String per_skill;
	private String per_npl;
	private String per_stype;
	private String per_wmo;
	private String per_upl;
	private String per_nwh;
	private String per_nline;
	private String per_desc;
	private String per_mobph;
	private String per_phone;
	private String per_qq;
	private String per_email;
	private String per_place;
	private String rem_state;
	private String rem_ldate;
	
	


	/**
	 * Each getter and setter pair is a direct field read or assignment. There is no trimming,
	 * range check or null check, so an empty string, null or duplicate value is stored exactly as
	 * given.
	 */
	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	
	public String getPer_pos_name() {
		return per_pos_name;
	}

	public void setPer_pos_name(String per_pos_name) {
		this.per_pos_name = per_pos_name;
	}

	public String getPer_pgr_name() {
		return per_pgr_name;
	}

	public void setPer_pgr_name(String per_pgr_name) {
		this.per_pgr_name = per_pgr_name;
	}

	public String getPer_exp_name() {
		return per_exp_name;
	}

	public void setPer_exp_name(String per_exp_name) {
		this.per_exp_name = per_exp_name;
	}

	public String getPer_stype_name() {
		return per_stype_name;
	}

	public void setPer_stype_name(String per_stype_name) {
		this.per_stype_name = per_stype_name;
	}

	
	public String getPer_id() {
		return per_id;
	}

	public void setPer_id(String per_id) {
		this.per_id = per_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPer_cn() {
		return per_cn;
	}

	public void setPer_cn(String per_cn) {
		this.per_cn = per_cn;
	}

	public String getPer_code() {
		return per_code;
	}

	public void setPer_code(String per_code) {
		this.per_code = per_code;
	}

	public String getPer_sex() {
		return per_sex;
	}

	public void setPer_sex(String per_sex) {
		this.per_sex = per_sex;
	}

	public String getPer_hei() {
		return per_hei;
	}

	public void setPer_hei(String per_hei) {
		this.per_hei = per_hei;
	}

	/**
	 * Returns the stored text unchanged. A caller comparing ages must parse it first, and with
	 * strings "9" sorts after "10".
	 */
	public String getPer_age() {
		return per_age;
	}

	public void setPer_age(String per_age) {
		this.per_age = per_age;
	}

	public String getPer_date() {
		return per_date;
	}

	public void setPer_date(String per_date) {
		this.per_date = per_date;
	}

	public String getPer_napl() {
		return per_napl;
	}

	public void setPer_napl(String per_napl) {
		this.per_napl = per_napl;
	}

	public String getPer_nati() {
		return per_nati;
	}

	public void setPer_nati(String per_nati) {
		this.per_nati = per_nati;
	}

	public String getPer_iden() {
		return per_iden;
	}

	public void setPer_iden(String per_iden) {
		this.per_iden = per_iden;
	}

	public String getPer_mar() {
		return per_mar;
	}

	public void setPer_mar(String per_mar) {
		this.per_mar = per_mar;
	}

	public String getPer_xli() {
		return per_xli;
	}

	public void setPer_xli(String per_xli) {
		this.per_xli = per_xli;
	}

	public String getPer_scho() {
		return per_scho;
	}

	public void setPer_scho(String per_scho) {
		this.per_scho = per_scho;
	}

	public String getPer_pro() {
		return per_pro;
	}

	public void setPer_pro(String per_pro) {
		this.per_pro = per_pro;
	}

	public String getPer_oda() {
		return per_oda;
	}

	public void setPer_oda(String per_oda) {
		this.per_oda = per_oda;
	}

	public String getPer_lan() {
		return per_lan;
	}

	public void setPer_lan(String per_lan) {
		this.per_lan = per_lan;
	}

	public String getPer_pgr() {
		return per_pgr;
	}

	public void setPer_pgr(String per_pgr) {
		this.per_pgr = per_pgr;
	}

	public String getPer_pos() {
		return per_pos;
	}

	public void setPer_pos(String per_pos) {
		this.per_pos = per_pos;
	}

	public String getPer_exp() {
		return per_exp;
	}

	public void setPer_exp(String per_exp) {
		this.per_exp = per_exp;
	}

	public String getPer_dom() {
		return per_dom;
	}

	public void setPer_dom(String per_dom) {
		this.per_dom = per_dom;
	}

	public String getPer_skill() {
		return per_skill;
	}

	public void setPer_skill(String per_skill) {
		this.per_skill = per_skill;
	}

	public String getPer_npl() {
		return per_npl;
	}

	public void setPer_npl(String per_npl) {
		this.per_npl = per_npl;
	}

	public String getPer_stype() {
		return per_stype;
	}

	public void setPer_stype(String per_stype) {
		this.per_stype = per_stype;
	}

	public String getPer_wmo() {
		return per_wmo;
	}

	public void setPer_wmo(String per_wmo) {
		this.per_wmo = per_wmo;
	}

	public String getPer_upl() {
		return per_upl;
	}

	public void setPer_upl(String per_upl) {
		this.per_upl = per_upl;
	}

	public String getPer_nwh() {
		return per_nwh;
	}

	public void setPer_nwh(String per_nwh) {
		this.per_nwh = per_nwh;
	}

	public String getPer_nline() {
		return per_nline;
	}

	public void setPer_nline(String per_nline) {
		this.per_nline = per_nline;
	}

	public String getPer_desc() {
		return per_desc;
	}

	public void setPer_desc(String per_desc) {
		this.per_desc = per_desc;
	}

	public String getPer_mobph() {
		return per_mobph;
	}

	public void setPer_mobph(String per_mobph) {
		this.per_mobph = per_mobph;
	}

	public String getPer_phone() {
		return per_phone;
	}

	public void setPer_phone(String per_phone) {
		this.per_phone = per_phone;
	}

	public String getPer_qq() {
		return per_qq;
	}

	public void setPer_qq(String per_qq) {
		this.per_qq = per_qq;
	}

	public String getPer_email() {
		return per_email;
	}

	public void setPer_email(String per_email) {
		this.per_email = per_email;
	}

	public String getPer_place() {
		return per_place;
	}

	public void setPer_place(String per_place) {
		this.per_place = per_place;
	}

	public String getRem_state() {
		return rem_state;
	}

	public void setRem_state(String rem_state) {
		this.rem_state = rem_state;
	}

	public String getRem_ldate() {
		return rem_ldate;
	}

	public void setRem_ldate(String rem_ldate) {
		this.rem_ldate = rem_ldate;
	}

	/**
	 * Builds a bracketed, comma-separated list of every field in the order it is written below,
	 * which matches field declaration order. Unset Strings print as the word null through string
	 * concatenation, so a fresh instance with only setNo(3) yields "cxw_normal_listqz [no=3,
	 * per_pos_name=null, ..., rem_ldate=null]". The output carries all values, contact fields
	 * included, into wherever it is logged.
	 */
	@Override
	public String toString() {
		return "cxw_normal_listqz [no=" + no + ", per_pos_name=" + per_pos_name
				+ ", per_pgr_name=" + per_pgr_name + ", per_exp_name="
				+ per_exp_name + ", per_stype_name=" + per_stype_name
				+ ", per_id=" + per_id + ", user_id=" + user_id + ", per_cn="
				+ per_cn + ", per_code=" + per_code + ", per_sex=" + per_sex
				+ ", per_hei=" + per_hei + ", per_age=" + per_age
				+ ", per_date=" + per_date + ", per_napl=" + per_napl
				+ ", per_nati=" + per_nati + ", per_iden=" + per_iden
				+ ", per_mar=" + per_mar + ", per_xli=" + per_xli
				+ ", per_scho=" + per_scho + ", per_pro=" + per_pro
				+ ", per_oda=" + per_oda + ", per_lan=" + per_lan
				+ ", per_pgr=" + per_pgr + ", per_pos=" + per_pos
				+ ", per_exp=" + per_exp + ", per_dom=" + per_dom
				+ ", per_skill=" + per_skill + ", per_npl=" + per_npl
				+ ", per_stype=" + per_stype + ", per_wmo=" + per_wmo
				+ ", per_upl=" + per_upl + ", per_nwh=" + per_nwh
				+ ", per_nline=" + per_nline + ", per_desc=" + per_desc
				+ ", per_mobph=" + per_mobph + ", per_phone=" + per_phone
				+ ", per_qq=" + per_qq + ", per_email=" + per_email
				+ ", per_place=" + per_place + ", rem_state=" + rem_state
				+ ", rem_ldate=" + rem_ldate + "]";
	}


}
