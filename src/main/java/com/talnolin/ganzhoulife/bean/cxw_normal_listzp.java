/*
 * Holds one flat record of text values plus an int counter, filled through setters and read back
 * through getters with no logic between them. With no declared constructor, each String field
 * starts null and no starts at 0. It is Serializable and has a toString that lists every field, so
 * instances can be serialized or logged whole.
 */
package com.talnolin.ganzhoulife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the exact field set. Any
 * field change breaks reading back instances written by the earlier shape.
 */
public class cxw_normal_listzp implements Serializable {
	/**
	 * The *_name fields sit beside same-prefix fields such as rec_pos and rec_stype, but nothing
	 * here keeps them in step. Each must be set separately by the caller.
	 */
	private String rec_pos_name;
	private String rec_nzs_name;
	private String rec_stype_name;
	private String rec_sage_name;
	private String rec_hhl_name;
	private String rec_zpsx_name;
	private String cmp_name;
	private String rec_id;
	private String cmp_id;
	/**
	 * Numeric-looking values such as rec_num, rec_count and rec_sal are all Strings, so parsing
	 * and its failure cases belong to the caller.
	 */
	private String rec_num;
	private String rec_pos;
	private String rec_count;
	private String rec_nzs;
	private String rec_stype;
	private String rec_szd;
	private String rec_sage;
	private String rec_line;
	private String rec_hhl;
	private String rec_upl;
	private String rec_sal;
	private String rec_nxl;
	private String rec_zpsx;
	private String rec_atime;
	private String rec_desc;
	private String rec_ltime;
	/**
	 * Declared last but printed first by toString. As a primitive it reads 0 until set.
	 */
	private int no;

	/**
	 * Accessors are plain field reads and writes. Null and empty values pass straight through and
	 * are returned unchanged.
	 */
	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getRec_pos_name() {
		return rec_pos_name;
	}

	public void setRec_pos_name(String rec_pos_name) {
		this.rec_pos_name = rec_pos_name;
	}

	public String getRec_nzs_name() {
		return rec_nzs_name;
	}

	public void setRec_nzs_name(String rec_nzs_name) {
		this.rec_nzs_name = rec_nzs_name;
	}

	public String getRec_stype_name() {
		return rec_stype_name;
	}

	public void setRec_stype_name(String rec_stype_name) {
		this.rec_stype_name = rec_stype_name;
	}

	public String getRec_sage_name() {
		return rec_sage_name;
	}

	public void setRec_sage_name(String rec_sage_name) {
		this.rec_sage_name = rec_sage_name;
	}

	public String getRec_hhl_name() {
		return rec_hhl_name;
	}

	public void setRec_hhl_name(String rec_hhl_name) {
		this.rec_hhl_name = rec_hhl_name;
	}

	public String getRec_zpsx_name() {
		return rec_zpsx_name;
	}

	public void setRec_zpsx_name(String rec_zpsx_name) {
		this.rec_zpsx_name = rec_zpsx_name;
	}

	public String getCmp_name() {
		return cmp_name;
	}

	public void setCmp_name(String cmp_name) {
		this.cmp_name = cmp_name;
	}

	
	public String getRec_id() {
		return rec_id;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public String getCmp_id() {
		return cmp_id;
	}

	public void setCmp_id(String cmp_id) {
		this.cmp_id = cmp_id;
	}

	public String getRec_num() {
		return rec_num;
	}

	public void setRec_num(String rec_num) {
		this.rec_num = rec_num;
	}

	public String getRec_pos() {
		return rec_pos;
	}

	public void setRec_pos(String rec_pos) {
		this.rec_pos = rec_pos;
	}

	public String getRec_count() {
		return rec_count;
	}

	public void setRec_count(String rec_count) {
		this.rec_count = rec_count;
	}

	public String getRec_nzs() {
		return rec_nzs;
	}

	public void setRec_nzs(String rec_nzs) {
		this.rec_nzs = rec_nzs;
	}

	public String getRec_stype() {
		return rec_stype;
	}

	public void setRec_stype(String rec_stype) {
		this.rec_stype = rec_stype;
	}

	public String getRec_szd() {
		return rec_szd;
	}

	public void setRec_szd(String rec_szd) {
		this.rec_szd = rec_szd;
	}

	public String getRec_sage() {
		return rec_sage;
	}

	public void setRec_sage(String rec_sage) {
		this.rec_sage = rec_sage;
	}

	public String getRec_line() {
		return rec_line;
	}

	public void setRec_line(String rec_line) {
		this.rec_line = rec_line;
	}

	public String getRec_hhl() {
		return rec_hhl;
	}

	public void setRec_hhl(String rec_hhl) {
		this.rec_hhl = rec_hhl;
	}

	public String getRec_upl() {
		return rec_upl;
	}

	public void setRec_upl(String rec_upl) {
		this.rec_upl = rec_upl;
	}

	public String getRec_sal() {
		return rec_sal;
	}

	public void setRec_sal(String rec_sal) {
		this.rec_sal = rec_sal;
	}

	public String getRec_nxl() {
		return rec_nxl;
	}

	public void setRec_nxl(String rec_nxl) {
		this.rec_nxl = rec_nxl;
	}

	public String getRec_zpsx() {
		return rec_zpsx;
	}

	public void setRec_zpsx(String rec_zpsx) {
		this.rec_zpsx = rec_zpsx;
	}

	public String getRec_atime() {
		return rec_atime;
	}

	public void setRec_atime(String rec_atime) {
		this.rec_atime = rec_atime;
	}

	public String getRec_desc() {
		return rec_desc;
	}

	public void setRec_desc(String rec_desc) {
		this.rec_desc = rec_desc;
	}

	public String getRec_ltime() {
		return rec_ltime;
	}

	public void setRec_ltime(String rec_ltime) {
		this.rec_ltime = rec_ltime;
	}

	@Override
	public String toString() {
		// Concatenates every field into one bracketed line, with no moved to the front and the
		// rest in declaration order. Nulls print as null, so a fresh instance with only setNo(1)
		// gives "cxw_normal_listzp [no=1, rec_pos_name=null, ..., rec_ltime=null]".
		return "cxw_normal_listzp [no=" + no + ", rec_pos_name="
				+ rec_pos_name + ", rec_nzs_name=" + rec_nzs_name
				+ ", rec_stype_name=" + rec_stype_name + ", rec_sage_name="
				+ rec_sage_name + ", rec_hhl_name=" + rec_hhl_name
				+ ", rec_zpsx_name=" + rec_zpsx_name + ", cmp_name=" + cmp_name
				+ ", rec_id=" + rec_id + ", cmp_id=" + cmp_id + ", rec_num="
				+ rec_num + ", rec_pos=" + rec_pos + ", rec_count=" + rec_count
				+ ", rec_nzs=" + rec_nzs + ", rec_stype=" + rec_stype
				+ ", rec_szd=" + rec_szd + ", rec_sage=" + rec_sage
				+ ", rec_line=" + rec_line + ", rec_hhl=" + rec_hhl
				+ ", rec_upl=" + rec_upl + ", rec_sal=" + rec_sal
				+ ", rec_nxl=" + rec_nxl + ", rec_zpsx=" + rec_zpsx
				+ ", rec_atime=" + rec_atime + ", rec_desc=" + rec_desc
				+ ", rec_ltime=" + rec_ltime + "]";
	}

}
