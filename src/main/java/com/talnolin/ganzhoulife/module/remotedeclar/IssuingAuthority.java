/*
 * Holds one issuing authority reference row as a serializable bean with the same shape as
 * InstitutionTab: a numeric key, a code, Chinese and English names, a short form and an update
 * time. It has no declaration code, so each row describes an authority on its own rather than
 * belonging to one declaration.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 签发机构表
 * @ClassName: IssuingAuthority
 */
public class IssuingAuthority implements Serializable{
	private static final long serialVersionUID = 8611173167830856105L;
	
	/**
	 * A primitive long that reads 0 until set, so a 0 here cannot be told apart from a missing
	 * key.
	 */
	private long issuingAuthorityId;   // 签发机构编号表主键
	private String authorityCode;       // 签发机构名称编码
	private String authorityName;		// 签发机构名称
	private String authorityNameEn;		// 签发机构名称(英文)
	private String authorityShorterForm;        // 签发机构名称简称
	/**
	 * Stored as free text, with no date format enforced.
	 */
	private String updatetime;			//  更新时间
	public long getIssuingAuthorityId() {
		return issuingAuthorityId;
	}
	public void setIssuingAuthorityId(long issuingAuthorityId) {
		this.issuingAuthorityId = issuingAuthorityId;
	}
	public String getAuthorityCode() {
		return authorityCode;
	}
	public void setAuthorityCode(String authorityCode) {
		this.authorityCode = authorityCode;
	}
	public String getAuthorityName() {
		return authorityName;
	}
	public void setAuthorityName(String authorityName) {
		this.authorityName = authorityName;
	}
	public String getAuthorityNameEn() {
		return authorityNameEn;
	}
	public void setAuthorityNameEn(String authorityNameEn) {
		this.authorityNameEn = authorityNameEn;
	}
	public String getAuthorityShorterForm() {
		return authorityShorterForm;
	}
	public void setAuthorityShorterForm(String authorityShorterForm) {
		this.authorityShorterForm = authorityShorterForm;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	
	
	
}
