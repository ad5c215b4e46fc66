/*
 * Serializable record of a ship bound to a login, holding the ship's identity, declaration
 * password, binding user and time, and licence and certificate details. Its two constructors fill
 * different subsets of fields, and the setters can change any field afterwards. Neither
 * constructor sets bindTime, so it stays null until setBindTime is called. Nothing here validates
 * values, so null strings pass through unchanged.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 绑定过的船舶表
 */
public class BindShip implements Serializable {
	/**
	 * Changing this value stops instances serialized under the old value from being deserialized.
	 */
	private static final long serialVersionUID = 5420981860428053479L;
	/**
	 * shipId
	 */
	private long bindShipId;
	/**
	 * 船舶名称(中文)
	 */
	private String shipNameCn;
	/**
	 * 船舶代码
	 */
	private String shipCode;
	/**
	 * 船舶类型
	 */
	private Integer shipType;
	/**
	 * 船舶mmsi码
	 */
	private String shipMmsi;
	/**
	 * 申报密码
	 */
	private String declarePwd;
	/**
	 * 登录人(哪个用户绑定的)
	 */
	private String loginName;

	/**
	 * Set only through setBindTime, never by a constructor.
	 */
	private String bindTime;

	public String getBindTime() {
		return bindTime;
	}

	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}

	/**
	 * 船舶营业执照
	 */
	private String shipBusinessLicence;

	/**
	 * 证书号
	 */
	private String certificateNo;
	/**
	 * 到期日期
	 */
	private String expirationDate;
	/**
	 * 发证机关代码
	 */
	private String authorityCode;

	/**
	 * 经营范围
	 */
	private String scopeOfBusiness;

	/**
	 * Leaves every field at its default: bindShipId 0 and all other fields null.
	 */
	public BindShip() {
	}

	/**
	 * Sets seven fields; shipBusinessLicence, certificateNo, expirationDate, authorityCode,
	 * scopeOfBusiness and bindTime stay null.
	 */
	public BindShip(long bindShipId, String shipNameCn, String shipCode,
			Integer shipType, String shipMmsi, String declarePwd,
			String loginName) {
		this.bindShipId = bindShipId;
		this.shipNameCn = shipNameCn;
		this.shipCode = shipCode;
		this.shipType = shipType;
		this.shipMmsi = shipMmsi;
		this.declarePwd = declarePwd;
		this.loginName = loginName;
	}

	/**
	 * Sets every field except bindTime; note that loginName comes last here, after
	 * scopeOfBusiness, unlike its place in the shorter constructor, so callers passing all strings
	 * must keep this order.
	 */
	public BindShip(long bindShipId, String shipNameCn, String shipCode,
			Integer shipType, String shipMmsi, String declarePwd,
			String shipBusinessLicence, String certificateNo,
			String expirationDate, String authorityCode,
			String scopeOfBusiness, String loginName) {
		this.bindShipId = bindShipId;
		this.shipNameCn = shipNameCn;
		this.shipCode = shipCode;
		this.shipType = shipType;
		this.shipMmsi = shipMmsi;
		this.declarePwd = declarePwd;
		this.shipBusinessLicence = shipBusinessLicence;
		this.certificateNo = certificateNo;
		this.expirationDate = expirationDate;
		this.authorityCode = authorityCode;
		this.scopeOfBusiness = scopeOfBusiness;
		this.loginName = loginName;
	}

	public long getBindShipId() {
		return bindShipId;
	}

	public void setBindShipId(long bindShipId) {
		this.bindShipId = bindShipId;
	}

	public String getShipNameCn() {
		return shipNameCn;
	}

	public void setShipNameCn(String shipNameCn) {
		this.shipNameCn = shipNameCn;
	}

	public String getShipCode() {
		return shipCode;
	}

	public void setShipCode(String shipCode) {
		this.shipCode = shipCode;
	}

	/**
	 * Returns the boxed value, which can be null after the no-arg constructor; unboxing it into an
	 * int then throws NullPointerException.
	 */
	public Integer getShipType() {
		return shipType;
	}

	public void setShipType(Integer shipType) {
		this.shipType = shipType;
	}

	public String getShipMmsi() {
		return shipMmsi;
	}

	public void setShipMmsi(String shipMmsi) {
		this.shipMmsi = shipMmsi;
	}

	public String getDeclarePwd() {
		return declarePwd;
	}

	/**
	 * Stores the string exactly as passed, with no transformation.
	 */
	public void setDeclarePwd(String declarePwd) {
		this.declarePwd = declarePwd;
	}

	public String getShipBusinessLicence() {
		return shipBusinessLicence;
	}

	public void setShipBusinessLicence(String shipBusinessLicence) {
		this.shipBusinessLicence = shipBusinessLicence;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getAuthorityCode() {
		return authorityCode;
	}

	public void setAuthorityCode(String authorityCode) {
		this.authorityCode = authorityCode;
	}

	public String getScopeOfBusiness() {
		return scopeOfBusiness;
	}

	public void setScopeOfBusiness(String scopeOfBusiness) {
		this.scopeOfBusiness = scopeOfBusiness;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
