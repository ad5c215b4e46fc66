/*
 * Holds a nianjian element with two optional text children, bfri and njri, read by Simple; either
 * one stays null when its element is missing.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "nianjian")
public class Nianjian {
	@Element(name = "bfri", required = false)
	String bfri;
	@Element(name = "njri", required = false)
	String njri;

	public String getBfri() {
		return bfri;
	}

	public void setBfri(String bfri) {
		this.bfri = bfri;
	}

	public String getNjri() {
		return njri;
	}

	public void setNjri(String njri) {
		this.njri = njri;
	}

}
