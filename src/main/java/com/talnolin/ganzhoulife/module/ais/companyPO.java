/*
 * Holds one company's descriptive fields together with its list of ships, and offers lookups over
 * that list. findShip returns the first ship whose cn, en or mmsi equals a query, searchShip
 * collects every ship where one of them contains it, and shipListToString joins one display label
 * per ship with commas. All three read shipList at call time, so results follow whatever list was
 * last set.
 */
package com.talnolin.ganzhoulife.module.ais;

import java.util.ArrayList;
import java.util.List;

public class companyPO {


	/**
	 * Fields have package access, so classes in this package can read or change them without going
	 * through the accessors.
	 */
	String name;
	String countrys;
	String types;
	String levels;
	String corg;
	String corpor;
	String address1;
	String tel;
	String postcode;
	String fax;
	String url;
	String email;
	List<ais_ship_po> shipList;
	/**
	 * Both counters start at 0 and change only through their setters; neither is derived from
	 * shipList.
	 */
	int onlinenum = 0;
	int shipnum = 0;
	String createuser;
	String createdate;
	String counts;
	String id;
	String ctype;
	String state;
	String citys;
	String regdate;
	
	
	public String getLevels() {
		return levels;
	}

	public void setLevels(String levels) {
		this.levels = levels;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getCountrys() {
		return countrys;
	}

	public void setCountrys(String countrys) {
		this.countrys = countrys;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getCorpor() {
		return corpor;
	}

	public void setCorpor(String corpor) {
		this.corpor = corpor;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	
	
	
	/**
	 * Returns the first match in list order, or null when shipList is null or nothing matches.
	 * Each ship's cn, en and mmsi are dereferenced before comparison, so all three must be
	 * non-null. A ship with cn "X" and mmsi "123" is found by "X" or "123" but not by "12".
	 */
	public ais_ship_po findShip(String name){
		ais_ship_po ship = null;
		if(shipList != null){
			for(ais_ship_po s:shipList){
				if(s.getCn().equals(name) || s.getEn().equals(name) || s.getMmsi().equals(name)){
					ship = s;
					break;
				}
			}
		}
		return ship;
	}
	/**
	 * Always returns a new list, empty rather than null when shipList is null. Matching is
	 * case-sensitive substring search, so "12" finds a ship with mmsi "41234", and an empty query
	 * matches every ship.
	 */
	public List<ais_ship_po> searchShip(String name){
		List<ais_ship_po> list = new ArrayList<ais_ship_po>();
		if(shipList != null){
			for(ais_ship_po s:shipList){
				if(s.getCn().contains(name) || s.getEn().contains(name) || s.getMmsi().contains(name)){
					list.add(s);
				}
			}
		}
		return list;
	}
	
	public String  shipListToString(){
		String result = "";
		if(shipList!=null && shipList.size()>0){
			for(int i=0;i<shipList.size();i++){
				ais_ship_po item =  shipList.get(i);
				String showStr;
				// The label falls back from a non-empty cn to a non-empty en, then to the mmsi,
				// which is used even when empty; a null mmsi is appended as the text "null".
				if(item.getCn()!=null && item.getCn().length()>0){
					showStr = item.getCn();
				}else if(item.getEn()!=null && item.getEn().length()>0){
					showStr =  item.getEn();
				}else{
					showStr =  item.getMmsi();
				}
				result += showStr;
				// Adds a separator only between items, so ships labelled "A" and "B" give "A,B"
				// with no trailing comma; a null or empty list gives "".
				if(i+1<shipList.size()){
					result += ",";
				}
			}
		}
		return result;
		
	}


	public List<ais_ship_po> getShipList() {
		return shipList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show up in all
	 * three lookups.
	 */
	public void setShipList(List<ais_ship_po> shipList) {
		this.shipList = shipList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOnlinenum() {
		return onlinenum;
	}

	public void setOnlinenum(int onlinenum) {
		this.onlinenum = onlinenum;
	}

	public int getShipnum() {
		return shipnum;
	}

	public void setShipnum(int shipnum) {
		this.shipnum = shipnum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCitys() {
		return citys;
	}

	public void setCitys(String citys) {
		this.citys = citys;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCorg() {
		return corg;
	}

	public void setCorg(String corg) {
		this.corg = corg;
	}

}
