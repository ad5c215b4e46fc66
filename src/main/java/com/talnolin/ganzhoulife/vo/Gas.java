/*
 * Maps one table row that arrives as elements item1 to item14, each optional, so a short row still
 * reads and its missing columns stay null.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One row of the gas bill table, columns item1..item14. Columns 2-4 and 13 are mapped but not shown.
 */
@Root(name = "contentItem")
public class Gas implements Serializable {
	@Element(required = false)
	private String item1;
	/**
	 * item2 to item4 and item13 are parsed but have no getter, so their values can't be read from
	 * outside this class.
	 */
	@Element(required = false)
	private String item2;
	@Element(required = false)
	private String item3;
	@Element(required = false)
	private String item4;
	@Element(required = false)
	private String item5;
	@Element(required = false)
	private String item6;
	@Element(required = false)
	private String item7;
	@Element(required = false)
	private String item8;
	@Element(required = false)
	private String item9;
	@Element(required = false)
	private String item10;
	@Element(required = false)
	private String item11;
	@Element(required = false)
	private String item12;
	@Element(required = false)
	private String item13;
	@Element(required = false)
	private String item14;

	/**
	 * Getters hand back the column text untouched; nothing is converted to numbers here, so
	 * callers must parse it and handle null themselves.
	 */
	public String getItem1() {
		return item1;
	}

	public String getItem5() {
		return item5;
	}

	public String getItem6() {
		return item6;
	}

	public String getItem7() {
		return item7;
	}

	public String getItem8() {
		return item8;
	}

	public String getItem9() {
		return item9;
	}

	public String getItem10() {
		return item10;
	}

	public String getItem11() {
		return item11;
	}

	public String getItem12() {
		return item12;
	}

	public String getItem14() {
		return item14;
	}
}
