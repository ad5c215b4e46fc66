/*
 * Holds one hotelshop record read from XML by the Simple framework, with each child element mapped
 * to a string field and a nested hotelgoods list mapped to Hotelgood entries. Every element is
 * optional, so a tag missing from the input leaves its field null, or leaves the list at its empty
 * default. Beyond plain accessors, the logic lies in getLat and getLng, which substitute "0" for a
 * blank coordinate, and in the two GpsLocationInfo methods. The class is Serializable, so each
 * Hotelgood in the list must also be serializable for Java serialization of a record to succeed.
 */
package com.talnolin.ganzhoulife.vo;

import com.talnolin.ganzhoulife.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple uses hotelshop as this object's element name, whatever the Java class is called; the
 * GpsLocationInfo methods sit near the end of the class.
 */
@Root(name = "hotelshop")
public class Hotelstore implements Serializable ,GpsLocationInfo{

	/**
	 * Every field here uses required=false, so a missing element is skipped instead of failing the
	 * read, and the field keeps its Java default, which is null for these strings.
	 */
	@Element(name = "id", required = false)
	private String id;
	@Element(name = "hotelname", required = false)
	private String hotelname;
	@Element(name = "star", required = false)
	private String star;
	@Element(name = "pingjia", required = false)
	private String pingjia;
	@Element(name = "phone", required = false)
	private String phone;
	@Element(name = "address", required = false)
	private String address;
	@Element(name = "hotelinfo", required = false)
	private String hotelinfo;
	@Element(name = "fax", required = false)
	private String fax;
	@Element(name = "room", required = false)
	private String room;
	@Element(name = "bedline", required = false)
	private String bedline;

	@Element(name = "broadband", required = false)
	private String broadband;
	@Element(name = "breakfast", required = false)
	private String breakfast;
	@Element(name = "prices", required = false)
	private String prices;
	@Element(name = "roomfacilities", required = false)
	private String roomfacilities;
	@Element(name = "fitness", required = false)
	private String fitness;
	@Element(name = "diningfacilities", required = false)
	private String diningfacilities;
	@Element(name = "hotelservice", required = false)
	private String hotelservice;
	@Element(name = "overallphone", required = false)
	private String overallphone;
	@Element(name = "roomphone", required = false)
	private String roomphone;
	@Element(name = "surround", required = false)
	private String surround;
	@Element(name = "airport", required = false)
	private String airport;
	@Element(name = "trainstation", required = false)
	private String trainstation;
	@Element(name = "station", required = false)
	private String station;
	@Element(name = "nearbysuper", required = false)
	private String nearbysuper;
	@Element(name = "nearvenues", required = false)
	private String nearvenues;
	@Element(name = "neardining", required = false)
	private String neardining;
	@Element(name = "storelogo", required = false)
	private String storelogo;
	@Element(name = "regionname", required = false)
	private String regionname;
	@Element(name = "catename", required = false)
	private String catename;
	@Element(name = "distancereq", required = false)
	private String distancereq;
	/**
	 * Coordinates arrive as text and are stored unparsed; the "0" fallback lives in the getters
	 * below, not in this field.
	 */
	@Element(name = "lat", required = false)
	private String lat;
	@Element(name = "lng", required = false)
	private String lng;
	/**
	 * Stored exactly as read; nothing in this class derives it from lat and lng.
	 */
	@Element(name = "distance", required = false)
	private String distance;

	/**
	 * Six fixed image slots, each its own optional element; a record with fewer images leaves the
	 * remaining slots null.
	 */
	@Element(name = "image1", required = false)
	private String image1;
	@Element(name = "image2", required = false)
	private String image2;
	@Element(name = "image3", required = false)
	private String image3;
	@Element(name = "image4", required = false)
	private String image4;
	@Element(name = "image5", required = false)
	private String image5;
	@Element(name = "image6", required = false)
	private String image6;
	@Element(name = "messagetype", required = false)
	private String messagetype;
	
	/**
	 * Package-private, unlike the other fields, and initialized to an empty ArrayList, so
	 * getHotelgoods returns an empty list rather than null when the hotelgoods element is absent.
	 */
	@ElementList(name = "hotelgoods", required = false)
	List<Hotelgood> hotelgoods = new ArrayList<Hotelgood>();
	/**
	 * Declared after the hotelgoods list, but Simple matches child elements by name rather than by
	 * field order, so its placement here does not affect parsing.
	 */
	@Element(name = "storetype", required = false)
	private String storetype;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getPingjia() {
		return pingjia;
	}

	public void setPingjia(String pingjia) {
		this.pingjia = pingjia;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHotelinfo() {
		return hotelinfo;
	}

	public void setHotelinfo(String hotelinfo) {
		this.hotelinfo = hotelinfo;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getBedline() {
		return bedline;
	}

	public void setBedline(String bedline) {
		this.bedline = bedline;
	}

	public String getBroadband() {
		return broadband;
	}

	public void setBroadband(String broadband) {
		this.broadband = broadband;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

	public String getRoomfacilities() {
		return roomfacilities;
	}

	public void setRoomfacilities(String roomfacilities) {
		this.roomfacilities = roomfacilities;
	}

	public String getFitness() {
		return fitness;
	}

	public void setFitness(String fitness) {
		this.fitness = fitness;
	}

	public String getDiningfacilities() {
		return diningfacilities;
	}

	public void setDiningfacilities(String diningfacilities) {
		this.diningfacilities = diningfacilities;
	}

	public String getHotelservice() {
		return hotelservice;
	}

	public void setHotelservice(String hotelservice) {
		this.hotelservice = hotelservice;
	}

	public String getOverallphone() {
		return overallphone;
	}

	public void setOverallphone(String overallphone) {
		this.overallphone = overallphone;
	}

	public String getRoomphone() {
		return roomphone;
	}

	public void setRoomphone(String roomphone) {
		this.roomphone = roomphone;
	}

	public String getSurround() {
		return surround;
	}

	public void setSurround(String surround) {
		this.surround = surround;
	}

	public String getAirport() {
		return airport;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public String getTrainstation() {
		return trainstation;
	}

	public void setTrainstation(String trainstation) {
		this.trainstation = trainstation;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getNearbysuper() {
		return nearbysuper;
	}

	public void setNearbysuper(String nearbysuper) {
		this.nearbysuper = nearbysuper;
	}

	public String getNearvenues() {
		return nearvenues;
	}

	public void setNearvenues(String nearvenues) {
		this.nearvenues = nearvenues;
	}

	public String getNeardining() {
		return neardining;
	}

	public void setNeardining(String neardining) {
		this.neardining = neardining;
	}

	public String getStorelogo() {
		return storelogo;
	}

	public void setStorelogo(String storelogo) {
		this.storelogo = storelogo;
	}

	public String getRegionname() {
		return regionname;
	}

	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}

	public String getCatename() {
		return catename;
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public String getDistancereq() {
		return distancereq;
	}

	public void setDistancereq(String distancereq) {
		this.distancereq = distancereq;
	}

	/**
	 * Returns "0" when CommonUtils.isBlank judges the stored value blank, and the stored string
	 * otherwise; for example, a lat of "25.8" passes through unchanged. Simple reads and writes
	 * the field itself, so writing this object back to XML keeps the stored value, not the
	 * substituted "0".
	 */
	public String getLat() {
		return CommonUtils.isBlank(lat)?"0":lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * Applies the same fallback as getLat, but independently: a record can report lat "0"
	 * alongside a real lng, so a "0" from one getter says nothing about the other.
	 */
	public String getLng() {
		return CommonUtils.isBlank(lng)?"0":lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Returns the address element, like Happystore; getLocationName gives the hotel name.
	 */
	@Override
	public String getLocationAddress() {
		// Goes through the getter rather than the field, so a subclass that overrides getAddress
		// changes this result too.
		return getAddress();
	}
	/**
	 * Unlike the coordinate getters, neither GpsLocationInfo text method substitutes a default, so
	 * a record with no hotelname element reports a null location name.
	 */
	@Override
	public String getLocationName() {
		return getHotelname();
	}
	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public String getImage4() {
		return image4;
	}

	public void setImage4(String image4) {
		this.image4 = image4;
	}

	public String getImage5() {
		return image5;
	}

	public void setImage5(String image5) {
		this.image5 = image5;
	}

	public String getImage6() {
		return image6;
	}

	public void setImage6(String image6) {
		this.image6 = image6;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing entries through it changes this
	 * record directly.
	 */
	public List<Hotelgood> getHotelgoods() {
		return hotelgoods;
	}

	/**
	 * Replaces the list reference outright; after setHotelgoods(null), getHotelgoods returns null
	 * instead of the empty default.
	 */
	public void setHotelgoods(List<Hotelgood> hotelgoods) {
		this.hotelgoods = hotelgoods;
	}

	public String getStoretype() {
		return storetype;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public String getMessagetype() {
		return messagetype;
	}

	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}
}
