/*
 * Gson fills both fields by field name. Serializable lets an entry be placed in an Intent extra or
 * a Bundle.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

/**
 * 港口表, an entry of Ycsb!findPortTabs (Gson).
 */
public class PortTab implements Serializable {
	private String portCode;	// 港口编码
	private String portName;	// 港口名称

	public String getPortCode() {
		return portCode;
	}

	public String getPortName() {
		return portName;
	}
}
