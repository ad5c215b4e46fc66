/*
 * Serializable record of an id, a declareInfoCode, two Integer codes, free text and a timestamp,
 * with a getter and setter for each and three constructors.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;
import java.sql.Timestamp;

public class ChangedBecause implements Serializable {

	/**
	 * Fixed so serialized instances stay readable by this class while this value and the field
	 * layout remain compatible.
	 */
	private static final long serialVersionUID = -1399109075763715868L;
	/**
	 * Every field is a boxed number or a reference, so any field a constructor does not set stays
	 * null rather than zero.
	 */
	private Long changedBecauseId;
	private String declareInfoCode;
	private Integer changedType;
	private Integer changedInfo;
	private String otherInfo;
	/**
	 * java.sql.Timestamp is a java.util.Date subclass that adds nanosecond precision.
	 */
	private Timestamp updatetime;

	public ChangedBecause() {

	}

	/**
	 * Leaves changedType, changedInfo and updatetime null.
	 */
	public ChangedBecause(Long changedBecauseId, String declareInfoCode,
			String otherInfo) {
		this.changedBecauseId = changedBecauseId;
		this.declareInfoCode = declareInfoCode;
		this.otherInfo = otherInfo;
	}

	public ChangedBecause(Long changedBecauseId, String declareInfoCode,
			Integer changedType, Integer changedInfo, String otherInfo,
			Timestamp updatetime) {
		this.changedBecauseId = changedBecauseId;
		this.declareInfoCode = declareInfoCode;
		this.changedType = changedType;
		this.changedInfo = changedInfo;
		this.otherInfo = otherInfo;
		this.updatetime = updatetime;
	}

	public Long getChangedBecauseId() {
		return changedBecauseId;
	}

	public void setChangedBecauseId(Long changedBecauseId) {
		this.changedBecauseId = changedBecauseId;
	}

	public String getDeclareInfoCode() {
		return declareInfoCode;
	}

	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}

	public Integer getChangedType() {
		return changedType;
	}

	public void setChangedType(Integer changedType) {
		this.changedType = changedType;
	}

	public Integer getChangedInfo() {
		return changedInfo;
	}

	public void setChangedInfo(Integer changedInfo) {
		this.changedInfo = changedInfo;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp updatetime) {
		this.updatetime = updatetime;
	}
}
