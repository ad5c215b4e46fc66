/*
 * Gson fills trueName by field name. There is no setter, so parsing is the only way it gets a
 * value.
 */
package com.talnolin.ganzhoulife.bean;

/**
 * The "bean" of Cbdt!findCxwNormalUser (Gson). Only the real name is read.
 */
public class CxwNormalUser {
	private String trueName;

	public String getTrueName() {
		return trueName;
	}
}
