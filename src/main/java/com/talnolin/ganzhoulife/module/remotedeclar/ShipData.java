/*
 * Gathers the extra ship details of one declaration into a single flat bean that covers every ship
 * type at once. The comments on the fields name which ship types use them; nothing here enforces
 * that, and unused fields simply stay null. Many field names match the per-type classes in this
 * package, such as szkl and xkl in DeclarePassengerShip, or szc, szh, xzc and xzh in
 * DeclareRoroShip. It has no primary key of its own, so the declaration code is its only
 * identifier.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 增加船舶信息表
 * @ClassName: ShipData
 */

public class ShipData implements Serializable{
	private static final long serialVersionUID = 5194939437482920220L;
	/**
	 * Plays the same role as declareInfoCode in the per-type classes and is the only link between
	 * this object and a declaration.
	 */
	private String declareInfoCode; // 申报编号
	private String szkl;			// 实足客量
	private String xkl;				// 限客量
	
	private String hwlb;			// 货物类别(拖轮客船滚装使用)
	private String hwds;			// 货物吨数(滚装使用)
	private String szds;			// 实足吨数(散装使用)
	private String szteu;			// 实足TEU(集装箱使用)
	private String xhds;			// 吨数50%限载(无限制散货船)
	private String jzxcc;			// 集装箱尺寸(集装箱使用) 
	private String mjzxgs;			// 甲板集装箱个数
	private String kjzxgs;			// 舱内集装箱个数
	
	/**
	 * The fields below share names with DeclareRoroShip, DeclareTugBoatShip and DeclareTankShip.
	 * Note that hw is a separate field from hwlb above, and the two are stored independently.
	 */
	private String szc;				// 实足舱
	private String szh;				// 实足辆
	private String xzc;				// 限舱
	private String xzh;				// 限辆
	private String ckb;				// 车库板
	private String hw;				// 货物
	private String jzx;				// 集装箱
	private String hwpz;			// 货物品种(液货船、燃油船使用)
	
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
	public String getSzds() {
		return szds;
	}
	public void setSzds(String szds) {
		this.szds = szds;
	}
	public String getSzteu() {
		return szteu;
	}
	public void setSzteu(String szteu) {
		this.szteu = szteu;
	}
	public String getXhds() {
		return xhds;
	}
	public void setXhds(String xhds) {
		this.xhds = xhds;
	}
	public String getJzxcc() {
		return jzxcc;
	}
	public void setJzxcc(String jzxcc) {
		this.jzxcc = jzxcc;
	}
	public String getMjzxgs() {
		return mjzxgs;
	}
	public void setMjzxgs(String mjzxgs) {
		this.mjzxgs = mjzxgs;
	}
	public String getKjzxgs() {
		return kjzxgs;
	}
	public void setKjzxgs(String kjzxgs) {
		this.kjzxgs = kjzxgs;
	}
	public String getSzc() {
		return szc;
	}
	public void setSzc(String szc) {
		this.szc = szc;
	}
	public String getSzh() {
		return szh;
	}
	public void setSzh(String szh) {
		this.szh = szh;
	}
	public String getXzc() {
		return xzc;
	}
	public void setXzc(String xzc) {
		this.xzc = xzc;
	}
	public String getXzh() {
		return xzh;
	}
	public void setXzh(String xzh) {
		this.xzh = xzh;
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
	public String getHwpz() {
		return hwpz;
	}
	public void setHwpz(String hwpz) {
		this.hwpz = hwpz;
	}
}
