/*
 * Holds one declarant's identity and contact details as a serializable bean. An object is either
 * built empty and filled through setters, or built through one of two constructors that differ
 * only in whether an email is supplied. Every value is stored exactly as passed, with no check on
 * the ID number, email or phone format.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 申报人信息
 * @ClassName: DeclarePeople
 */
public class DeclarePeople implements Serializable{
	private static final long serialVersionUID = 7946827446492543123L;
	private long declarePeopleId;   //  申报人信息表主键
	private String loginName; 		//    登陆名
	private String declareName;   	//    申报人名称
	private String idcard;   		//    身份证号
	private String declareEmail; 		//    申报人邮箱
	private String declareTel; 		//    申报人联系电话
	/**
	 * Kept as a string with no enforced format. Neither constructor sets it, so it stays null
	 * until setCreateTime is called.
	 */
	private String createTime;
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public DeclarePeople() {
		super();
	}
	/**
	 * Leaves declareEmail null; the six-argument form is the one that takes an email.
	 */
	public DeclarePeople(long declarePeopleId, String loginName, String declareName, String idcard,
			String declareTel) {
		super();
		this.declarePeopleId = declarePeopleId;
		this.loginName = loginName;
		this.declareName = declareName;
		this.idcard = idcard;
		this.declareTel = declareTel;
	}
	/**
	 * Same as the five-argument form plus the email. Argument order matters here, since loginName,
	 * declareName and idcard are all strings and a swap would still compile.
	 */
	public DeclarePeople(long declarePeopleId, String loginName, String declareName, String idcard, String declareEmail,
			String declareTel) {
		super();
		this.declarePeopleId = declarePeopleId;
		this.loginName = loginName;
		this.declareName = declareName;
		this.idcard = idcard;
		this.declareEmail = declareEmail;
		this.declareTel = declareTel;
	}
	public long getDeclarePeopleId() {
		return declarePeopleId;
	}
	public void setDeclarePeopleId(long declarePeopleId) {
		this.declarePeopleId = declarePeopleId;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getDeclareName() {
		return declareName;
	}
	public void setDeclareName(String declareName) {
		this.declareName = declareName;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getDeclareEmail() {
		return declareEmail;
	}
	public void setDeclareEmail(String declareEmail) {
		this.declareEmail = declareEmail;
	}
	public String getDeclareTel() {
		return declareTel;
	}
	public void setDeclareTel(String declareTel) {
		this.declareTel = declareTel;
	}
	
	
}
