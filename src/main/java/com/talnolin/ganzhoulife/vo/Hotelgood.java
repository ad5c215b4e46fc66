/*
 * Holds one hotelgood record parsed from XML. Every element is optional: missing string elements
 * stay null and a missing visible leaves the int at 0. Field names match their XML element names
 * exactly, including underscores, so the accessors carry names like getGoods_id. It implements
 * Serializable, so whole instances can be written with Java serialization.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hotelgood")
public class Hotelgood  implements Serializable{
	/**
	 * Underscored names mirror the XML elements one to one.
	 */
	@Element(name="goods_id",required=false)
	private String goods_id;
	@Element(name="store_id",required=false)
	private String store_id;
	@Element(name="goods_name",required=false)
	private String goods_name;
	/**
	 * price is kept as text; no numeric parsing happens here.
	 */
	@Element(name="price",required=false)
	private String price;
	/**
	 * From here through image1 every value is an unparsed string that may be null.
	 */
	@Element(name="zaocan",required=false)
	private String zaocan;
	@Element(name="mianji",required=false)
	private String mianji;
	@Element(name="jiachuangjia",required=false)
	private String jiachuangjia;
	@Element(name="loucen",required=false)
	private String loucen;
	@Element(name="chuanxing",required=false)
	private String chuanxing;
	@Element(name="kezhurenshu",required=false)
	private String kezhurenshu;
	@Element(name="kuandai",required=false)
	private String kuandai;
	@Element(name="qitaxinxi",required=false)
	private String qitaxinxi;
	@Element(name="youhui",required=false)
	private String youhui;
	@Element(name="remark",required=false)
	private String remark;
	@Element(name="image1",required=false)
	private String image1;
	/**
	 * The only non-string field: Simple XML parses the element text as an int, so a non-numeric
	 * value fails parsing, and an absent element leaves 0, indistinguishable from an explicit 0.
	 */
	@Element(name="visible",required=false)
	private int visible;
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getZaocan() {
		return zaocan;
	}
	public void setZaocan(String zaocan) {
		this.zaocan = zaocan;
	}
	public String getMianji() {
		return mianji;
	}
	public void setMianji(String mianji) {
		this.mianji = mianji;
	}
	public String getJiachuangjia() {
		return jiachuangjia;
	}
	public void setJiachuangjia(String jiachuangjia) {
		this.jiachuangjia = jiachuangjia;
	}
	public String getLoucen() {
		return loucen;
	}
	public void setLoucen(String loucen) {
		this.loucen = loucen;
	}
	public String getChuanxing() {
		return chuanxing;
	}
	public void setChuanxing(String chuanxing) {
		this.chuanxing = chuanxing;
	}
	public String getKezhurenshu() {
		return kezhurenshu;
	}
	public void setKezhurenshu(String kezhurenshu) {
		this.kezhurenshu = kezhurenshu;
	}
	public String getKuandai() {
		return kuandai;
	}
	public void setKuandai(String kuandai) {
		this.kuandai = kuandai;
	}
	public String getQitaxinxi() {
		return qitaxinxi;
	}
	public void setQitaxinxi(String qitaxinxi) {
		this.qitaxinxi = qitaxinxi;
	}
	public String getYouhui() {
		return youhui;
	}
	public void setYouhui(String youhui) {
		this.youhui = youhui;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	/**
	 * Returns 0 both for an explicit 0 and when the element was missing.
	 */
	public int getVisible() {
		return visible;
	}
	public void setVisible(int visible) {
		this.visible = visible;
	}
	
	
}
