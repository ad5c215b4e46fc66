/*
 * Maps one BusSchedule element, usually an entry of GetBusScheduleResponse's list, onto ten
 * optional string fields. The Simple XML framework fills the fields and leaves absent elements as
 * null. The accessors pass values through unchanged, so times, prices and distances stay as text
 * that callers must parse if they compute with them.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException, unlike most other value types in this package.
 */
@Root(name="BusSchedule")
public class BusSchedule {

	@Element(name = "zhongdian",required = false)
	private String zhongdian;
	
	@Element(name = "zhongdianname",required = false)
	private String zhongdianname;
	
	@Element(name = "tujin",required = false)
	private String tujin;
	
	/**
	 * price and exeprice come from separate elements and are stored side by side. No code here
	 * derives one from the other or compares them.
	 */
	@Element(name = "price",required = false)
	private String price;
	
	@Element(name = "exeprice",required = false)
	private String exeprice;
	
	@Element(name = "lichen",required = false)
	private String lichen;
	
	/**
	 * 车型
	 */
	@Element(name = "chexing",required = false)
	private String chexing;
	
	/**
	 * 发车时间
	 */
	@Element(name = "fachetime",required = false)
	private String fachetime;
	
	/**
	 * 到站用时
	 */
	@Element(name = "counttime",required = false)
	private String counttime;
	
	/**
	 * 到达终点站时间 
	 */
	@Element(name = "duitime",required = false)
	private String duitime;

	
	public String getZhongdian() {
		return zhongdian;
	}

	public void setZhongdian(String zhongdian) {
		this.zhongdian = zhongdian;
	}

	public String getZhongdianname() {
		return zhongdianname;
	}

	public void setZhongdianname(String zhongdianname) {
		this.zhongdianname = zhongdianname;
	}

	public String getTujin() {
		return tujin;
	}

	public void setTujin(String tujin) {
		this.tujin = tujin;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getExeprice() {
		return exeprice;
	}

	public void setExeprice(String exeprice) {
		this.exeprice = exeprice;
	}

	public String getLichen() {
		return lichen;
	}

	public void setLichen(String lichen) {
		this.lichen = lichen;
	}

	public String getChexing() {
		return chexing;
	}

	public void setChexing(String chexing) {
		this.chexing = chexing;
	}

	public String getFachetime() {
		return fachetime;
	}

	public void setFachetime(String fachetime) {
		this.fachetime = fachetime;
	}

	public String getCounttime() {
		return counttime;
	}

	public void setCounttime(String counttime) {
		this.counttime = counttime;
	}

	public String getDuitime() {
		return duitime;
	}

	public void setDuitime(String duitime) {
		this.duitime = duitime;
	}
	
	
}
