/*
 * Package-private response wrapper pairing an optional resultCode with an optional nested
 * ElecArrears result.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ElecArrearsQueryRsp")
class ElecArrearsQueryRsp {

	// 查询结果
	@Element(name = "resultCode", required = false)
	private String resultCode;
	/**
	 * When the result element is missing, this field stays null even if resultCode is present.
	 */
	@Element(name = "result", required = false)
	private ElecArrears elecArrears;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public ElecArrears getElecArrears() {
		return elecArrears;
	}

	public void setElecArrears(ElecArrears elecArrears) {
		this.elecArrears = elecArrears;
	}

}
