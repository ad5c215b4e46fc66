/*
 * Serializable holder for the container-ship section of a declaration, linked to its DeclareInfo
 * by declaration code. Counts and sizes are kept as strings with plain getters and setters.
 * Nothing is parsed or checked, so any text the caller sets is stored and returned as is.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

public class DeclareContainerShip implements Serializable {
	
	/**
	 * All strings start null and the id starts at 0.
	 */
	public DeclareContainerShip() {
		
	}
	
	
	/**
	 * 集装箱船信息
	 */
	private static final long serialVersionUID = 6148367348678918666L;
	/**集装箱船信息id
	 * */
	private long containerShipId;
	/**当次申报编号
	 * */
	private String declareInfoCode;
	/**
	 * Like the container count below, these values are stored as text rather than numbers. Callers
	 * must convert them themselves before doing any arithmetic.
	 */
	private String szds;
	private String szteu;
	private String xhds;
	private String jzxcc;
	/**满进重箱个数
	 * */
	private String mjzxgs;
	/**
	 * Set and read only through its accessor pair, with no relation enforced to the other counts.
	 */
	private String kjzxgs;
	/**
	 * The id is a primitive long, so an unset id reads as 0, not null.
	 */
	public long getContainerShipId() {
		return containerShipId;
	}
	public void setContainerShipId(long containerShipId) {
		this.containerShipId = containerShipId;
	}
	public String getDeclareInfoCode() {
		return declareInfoCode;
	}
	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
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
}
