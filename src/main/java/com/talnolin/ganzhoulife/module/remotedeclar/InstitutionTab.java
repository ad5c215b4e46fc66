/*
 * Holds one customs station reference row as a serializable bean: a numeric key, the station code,
 * Chinese and English names, a short form and an update time. Unlike the ship row classes it
 * carries no declaration code. It stands alone as lookup data rather than hanging off a
 * declaration.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 海关驻地表
 * @ClassName: InstitutionTab
 */
public class InstitutionTab implements Serializable{
	private static final long serialVersionUID = -6112974962489470155L;
	
	private long institutionId;  // 海关驻地表主键
	private String institutionCode;   // 海关驻地编码
	private String institutionName;		// 海关驻地名称
	private String institutionNameEn;	// 海关驻地名称(英文)
	private String institutionShorterForm;  // 海关驻地简称
	/**
	 * A plain string; nothing here sets or formats it, so whatever text the caller supplies is
	 * what gets stored.
	 */
	private String updatetime;   	// 更新时间
	public long getInstitutionId() {
		return institutionId;
	}
	public void setInstitutionId(long institutionId) {
		this.institutionId = institutionId;
	}
	public String getInstitutionCode() {
		return institutionCode;
	}
	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}
	public String getInstitutionName() {
		return institutionName;
	}
	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}
	public String getInstitutionNameEn() {
		return institutionNameEn;
	}
	public void setInstitutionNameEn(String institutionNameEn) {
		this.institutionNameEn = institutionNameEn;
	}
	public String getInstitutionShorterForm() {
		return institutionShorterForm;
	}
	public void setInstitutionShorterForm(String institutionShorterForm) {
		this.institutionShorterForm = institutionShorterForm;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	
	
}
