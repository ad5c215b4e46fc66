/*
 * Flat record that the Simple XML framework fills from one bookorder element, mostly read as an
 * item of the bookorders list in GetBookorderResponse. All twenty-one fields are optional strings.
 * A missing child element leaves its field null, and no step parses, converts or cross-checks the
 * values. Each getter and setter only reads or writes its own field, so any validation or
 * formatting falls to the code that uses the object.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Serializable holds because every field is a String. Adding a field of a type that does not
 * implement Serializable would make Java serialization of a Bookorder throw
 * NotSerializableException.
 */
@Root(name = "bookorder")
public class Bookorder implements Serializable {

    @Element(name = "storeid", required = false)
	private String storeid;

	@Element(name = "storename", required = false)
	private String storename;

	@Element(name = "storetype", required = false)
	private String storetype;

	@Element(name = "adddate", required = false)
	private String adddate;

	@Element(name = "status", required = false)
	private String status;

	@Element(name = "telephone", required = false)
	private String telephone;

	@Element(name = "contact", required = false)
	private String contact;

	@Element(name = "yujitime", required = false)
	private String yujitime;

	/**
	 * Stored as raw text even when it holds a count. A caller that needs a number must parse it
	 * and handle null or non-numeric input itself.
	 */
	@Element(name = "renshu", required = false)
	private String renshu;

	@Element(name = "yudingoption", required = false)
	private String yudingoption;

	@Element(name = "orderdesc", required = false)
	private String orderdesc;

	@Element(name = "buyerid", required = false)
	private String buyerid;

	@Element(name = "goodid", required = false)
	private String goodid;

	@Element(name = "orderid", required = false)
	private String orderid;

	@Element(name = "yudingdesc", required = false)
	private String yudingdesc;

	@Element(name = "storetypedesc", required = false)
	private String storetypedesc;

	@Element(name = "goodname", required = false)
	private String goodname;

	/**
	 * The price is kept as the exact text from the XML. No rounding or currency handling happens
	 * here, and arithmetic needs parsing by the caller.
	 */
	@Element(name = "goodprice", required = false)
	private String goodprice;

	@Element(name = "ordersn", required = false)
	private String ordersn;

	/**
	 * Read independently of status. Nothing in this class keeps the two values consistent, so
	 * either can be null while the other is set.
	 */
	@Element(name = "statuscode", required = false)
	private String statuscode;

	@Element(name = "orderremark", required = false)
	private String orderremark;

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getStoretype() {
		return storetype;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getYujitime() {
		return yujitime;
	}

	public void setYujitime(String yujitime) {
		this.yujitime = yujitime;
	}

	public String getRenshu() {
		return renshu;
	}

	public void setRenshu(String renshu) {
		this.renshu = renshu;
	}

	public String getYudingoption() {
		return yudingoption;
	}

	public void setYudingoption(String yudingoption) {
		this.yudingoption = yudingoption;
	}

	public String getOrderdesc() {
		return orderdesc;
	}

	public void setOrderdesc(String orderdesc) {
		this.orderdesc = orderdesc;
	}

	public String getBuyerid() {
		return buyerid;
	}

	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}

	public String getGoodid() {
		return goodid;
	}

	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getYudingdesc() {
		return yudingdesc;
	}

	public void setYudingdesc(String yudingdesc) {
		this.yudingdesc = yudingdesc;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public String getStoretypedesc() {
		return storetypedesc;
	}

	public void setStoretypedesc(String storetypedesc) {
		this.storetypedesc = storetypedesc;
	}

	public String getGoodname() {
		return goodname;
	}

	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}

	public String getGoodprice() {
		return goodprice;
	}

	public void setGoodprice(String goodprice) {
		this.goodprice = goodprice;
	}

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public String getOrderremark() {
		return orderremark;
	}

	public void setOrderremark(String orderremark) {
		this.orderremark = orderremark;
	}

}
