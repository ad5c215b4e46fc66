/*
 * Maps one phon element to five strings through the Simple framework and offers only plain
 * accessors.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "phon")
public class Phone {
	/**
	 * Title is the only element declared without required=false, so Simple rejects a phon element
	 * that lacks it, while the other four fields just stay null when absent.
	 */
	@Element(name = "title")
	private String title;
	@Element(name = "hangye", required = false)
	private String hangye;
	@Element(name = "telephone", required = false)
	private String telephone;
	@Element(name = "phoneCatelog", required = false)
	private String phoneCatelog;
	/**
	 * Kept as text; nothing here parses or compares it.
	 */
	@Element(name = "sortid", required = false)
	private String sortid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHangye() {
		return hangye;
	}

	public void setHangye(String hangye) {
		this.hangye = hangye;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPhoneCatelog() {
		return phoneCatelog;
	}

	public void setPhoneCatelog(String phoneCatelog) {
		this.phoneCatelog = phoneCatelog;
	}

	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	

}
