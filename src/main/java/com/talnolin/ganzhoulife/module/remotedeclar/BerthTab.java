/*
 * Serializable data holder for one berth record, with its id, codes, names and several Integer
 * attributes, each exposed through a plain getter and setter with no checks. The Integer fields
 * start as null, while the primitive berthId starts as 0.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

public class BerthTab implements Serializable {
	/**
	 * Changing this value stops instances serialized under the old value from being deserialized.
	 */
	private static final long serialVersionUID = -2930164794677230641L;

	/**
	 * 码头ID
	 */
	private long berthId;
	/**
	 * 码头编码
	 */
	private String berthCode;
	/**
	 * 港口编码
	 */
	private String portCode;
	/**
	 * 码头名称
	 */
	private String berthName;
	/**
	 * 码头简称
	 */
	private String berthShorterForm;
	/**
	 * 码头水深
	 */
	private Integer berthDepth;
	/**
	 * 码头长度
	 */
	private Integer berthLen;
	/**
	 * 限制挂靠罐箱
	 */
	private Integer limitTeu;
	/**
	 * 是否对外开放
	 */
	private Integer openPort;
	/**
	 * 是否为油品码头
	 */
	private Integer oilTerminal;
	/**
	 * 更新时间
	 */
	private String updatetime;

	public long getBerthId() {
		return berthId;
	}

	public void setBerthId(long berthId) {
		this.berthId = berthId;
	}

	public String getBerthCode() {
		return berthCode;
	}

	public void setBerthCode(String berthCode) {
		this.berthCode = berthCode;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getBerthName() {
		return berthName;
	}

	public void setBerthName(String berthName) {
		this.berthName = berthName;
	}

	public String getBerthShorterForm() {
		return berthShorterForm;
	}

	public void setBerthShorterForm(String berthShorterForm) {
		this.berthShorterForm = berthShorterForm;
	}

	/**
	 * This and the other Integer getters may return null, and unboxing that into an int throws
	 * NullPointerException.
	 */
	public Integer getBerthDepth() {
		return berthDepth;
	}

	public void setBerthDepth(Integer berthDepth) {
		this.berthDepth = berthDepth;
	}

	public Integer getBerthLen() {
		return berthLen;
	}

	public void setBerthLen(Integer berthLen) {
		this.berthLen = berthLen;
	}

	public Integer getLimitTeu() {
		return limitTeu;
	}

	public void setLimitTeu(Integer limitTeu) {
		this.limitTeu = limitTeu;
	}

	public Integer getOpenPort() {
		return openPort;
	}

	public void setOpenPort(Integer openPort) {
		this.openPort = openPort;
	}

	/**
	 * Stored as an Integer like openPort; the class itself neither checks nor interprets the
	 * value.
	 */
	public Integer getOilTerminal() {
		return oilTerminal;
	}

	public void setOilTerminal(Integer oilTerminal) {
		this.oilTerminal = oilTerminal;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
