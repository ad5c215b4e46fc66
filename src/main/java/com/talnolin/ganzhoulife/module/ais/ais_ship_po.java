/*
 * Holds one AIS ship: position, names, company, speed, course, size, online and focus flags, a
 * time, and an optional list of track points that are themselves ais_ship_po items. Both flags are
 * kept as strings. setOnline(String) normalises its input and setFocus filters it. copy builds a
 * new item field by field through the setters, so those rules apply to the copy.
 */
package com.talnolin.ganzhoulife.module.ais;

import java.util.ArrayList;
import java.util.List;

/**
 * Text fields are strings. online, isfocus, shipLength, shipWidth and time start with the defaults
 * below, not null.
 */
public class ais_ship_po {

	/**
	 * The fields are package-private, so classes in this package can read and write them directly,
	 * bypassing the setter rules below.
	 */
	int x;
	int y;
	String mmsi; //船mmsi
	String cn;	//中文名称
	String en;	//英文名称
	String company;		//船公司名称
	String online = "true";
	String isfocus = "0";
	String speed;		//速度
	String course;  	//航向
	String shipLength = "";	//船长
	String shipWidth = "";	//船宽
	String time = "1970-01-01 00:00:00";
	/**
	 * This is a raw List, so readers get elements back as Object and must cast them.
	 */
	List gjList = null;
	
	public void addGJ(ais_ship_po item){
		// The track list is created on the first add, so getGjList returns null until then.
		if(gjList == null){
			gjList = new ArrayList();
		}
		gjList.add(item);
	}
	
	public ais_ship_po copy(){
		ais_ship_po item = new ais_ship_po();
		item.setCn(this.getCn());
		item.setCompany(this.getCompany());
		item.setCourse(this.getCourse());
		item.setEn(this.getEn());
		// The copy shares this item's gjList reference, so once the list exists, points added
		// through either item appear in both.
		item.setGjList(this.getGjList());
		item.setMmsi(this.getMmsi());
		// This uses the boolean overload, where "true" in any case gives true and every other
		// string gives false.
		item.setOnline(Boolean.parseBoolean(this.isOnline()));
		item.setSpeed(this.getSpeed());
		item.setX(this.getX());
		item.setY(this.getY());
		item.setShipLength(this.getShipLength());
		item.setShipWidth(this.getShipWidth());
		// setFocus skips an empty string, so a source flag of "" leaves the copy at its default
		// "0".
		item.setFocus(this.isFocus());
		item.settime(this.gettime());
		return item;
	}

	public String gettime() {
		return time;
	}

	/**
	 * Unlike the other setters, this returns the value it stored.
	 */
	public String settime(String time) {
		this.time = time;
		return time;
	}

	public String getCn() {
		return cn;
	}

	public String getCompany() {
		return company;
	}

	public String getCourse() {
		return course;
	}

	public String getEn() {
		return en;
	}

	public List getGjList() {
		return gjList;
	}

	public String getMmsi() {
		return mmsi;
	}

	public String getSpeed() {
		return speed;
	}

	public String getShipLength() {
		return shipLength;
	}
	public String getShipWidth() {
		return shipWidth;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public String isOnline() {
		return online;
	}
	public String isFocus(){
		return isfocus;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public void setGjList(List gjList) {
		this.gjList = gjList;
	}

	
	
	public void setMmsi(String mmsi) {
		this.mmsi = mmsi;
	}

	public void setOnline(String online) {
		// Only "0" or an empty string are stored as "false", and every other value as "true". A
		// null argument throws NullPointerException.
		if(online.equals("0")||online.equals("")){
			this.online = "false";
		}else{
			this.online = "true";
		}
	}
	public void setOnline(boolean online) {
		this.online = String.valueOf(online);
	}
	/**
	 * Reads the same field as isFocus. setIsfocus stores any value, including null or an empty
	 * string, whereas setFocus skips empty ones.
	 */
	public String getIsfocus() {
		return isfocus;
	}
	public void setIsfocus(String isfocus) {
		this.isfocus = isfocus;
	}
	public void setFocus(String flag){
		// An empty flag keeps the current value. A null flag throws NullPointerException.
		if(!flag.equals("")){
			isfocus = flag;
		}
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setShipLength(String shipLength) {
		this.shipLength = shipLength;
	}
	public void setShipWidth(String shipWidth) {
		this.shipWidth = shipWidth;
	}
}
