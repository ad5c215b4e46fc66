/*
 * Holds one electricity account's arrears result, including account number and name, address,
 * supplier code, owed amount, prepaid balance and total fee. All seven fields are optional strings
 * read by the Simple XML framework from a result element, and absent elements stay null. No
 * amounts are parsed or summed here.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name result matches the child element name used by ElecArrearsQueryRsp, so the same
 * class can be read nested there or as a document on its own.
 */
@Root(name = "result")
public class ElecArrears {

	// 户号
	@Element(name = "consNo", required = false)
	private String consNo;
	// 户名
	@Element(name = "consName", required = false)
	private String consName;
	// 用电地址
	@Element(name = "elecAddr", required = false)
	private String elecAddr;
	// 供电单位编码
	@Element(name = "orgNo", required = false)
	private String orgNo;
	// 欠费金额
	@Element(name = "oweAmt", required = false)
	private String oweAmt;
	// 预付款余额
	@Element(name = "prepayBal", required = false)
	private String prepayBal;
	// 拖曳电费及违约金（欠费、预付款、电费）
	@Element(name = "totalFee", required = false)
	private String totalFee;

	public String getConsName() {
		return consName;
	}

	public void setConsName(String consName) {
		this.consName = consName;
	}

	public String getConsNo() {
		return consNo;
	}

	public void setConsNo(String consNo) {
		this.consNo = consNo;
	}

	public String getElecAddr() {
		return elecAddr;
	}

	public void setElecAddr(String elecAddr) {
		this.elecAddr = elecAddr;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	/**
	 * Returns the owed amount as raw text, or null if absent. Callers must parse it before any
	 * comparison or arithmetic.
	 */
	public String getOweAmt() {
		return oweAmt;
	}

	public void setOweAmt(String oweAmt) {
		this.oweAmt = oweAmt;
	}

	public String getPrepayBal() {
		return prepayBal;
	}

	public void setPrepayBal(String prepayBal) {
		this.prepayBal = prepayBal;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

}
