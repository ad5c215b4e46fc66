/*
 * Maps a reply whose root is Response, capitalized unlike the other replies here, wrapping an
 * optional ElecArrearsQueryRsp.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Response")
public class GetResponseElecArrears {

	@Element(name = "ElecArrearsQueryRsp", required = false)
	private ElecArrearsQueryRsp elecArrearsQueryRsp;
	
	public ElecArrearsQueryRsp getElecArrearsQueryRsp() {
		return elecArrearsQueryRsp;
	}

	public void setElecArrearsQueryRsp(ElecArrearsQueryRsp elecArrearsQueryRsp) {
		this.elecArrearsQueryRsp = elecArrearsQueryRsp;
	}

	/**
	 * Returns null when the wrapper element was absent instead of throwing a NullPointerException.
	 */
	public ElecArrears getElecArrears() {
		return elecArrearsQueryRsp != null ? elecArrearsQueryRsp
				.getElecArrears() : null;
	}

}
