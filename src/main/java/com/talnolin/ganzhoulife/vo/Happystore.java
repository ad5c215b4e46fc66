/*
 * Holds one happyshop record parsed from XML and exposes it as a GpsLocationInfo. Every element is
 * optional, so missing values stay null, except that getLat and getLng report blank coordinates as
 * "0". getLocationAddress and getLocationName reuse the address and username fields rather than
 * separate elements. It implements Serializable, so instances can travel through Java
 * serialization.
 */
package com.talnolin.ganzhoulife.vo;

import com.talnolin.ganzhoulife.utils.CommonUtils;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="happyshop")
public class Happystore implements Serializable,GpsLocationInfo{
	
	/**
	 * id is kept as a string, so no numeric check happens during parsing.
	 */
	@Element(name="id",required=false)
	private String id;
	@Element(name="username",required=false)
	private String username;
	@Element(name="address",required=false)
	private String address;
	/**
	 * The XML element is phone while the field and accessors use phonenumber; the annotation keeps
	 * parsing tied to phone.
	 */
	@Element(name="phone",required=false)
	private String phonenumber;
	@Element(name="signs",required=false)
	private String signs;
	@Element(name="trafficroutes",required=false)
	private String trafficroutes;
	@Element(name="businessinfo",required=false)
	private String businessinfo;
	@Element(name="opentime",required=false)
	private String opentime;
	@Element(name="openhour",required=false)
	private String openhour;
	@Element(name="service",required=false)
	private String service;
	@Element(name="consumerinfo",required=false)
	private String consumerinfo;
	@Element(name="creditcard",required=false)
	private String creditcard;
	@Element(name="parking",required=false)
	private String parking;
	/**
	 * imagelogo and image1 to image6 hold raw strings; nothing here builds or checks paths from
	 * them.
	 */
	@Element(name="imagelogo",required=false)
	private String imagelogo;
	@Element(name="remark",required=false)
	private String remark;
	@Element(name="regionname",required=false)
	private String regionname;
	@Element(name="catename",required=false)
	private String catename;
	/**
	 * distancereq and distance are two separate elements with independent accessors; neither feeds
	 * getLat or getLng.
	 */
	@Element(name="distancereq",required=false)
	private String distancereq;
	/**
	 * Stored raw; getLat substitutes "0" when this is blank, but the field itself keeps what the
	 * XML held.
	 */
	@Element(name="lat",required=false)
	private String lat;
	@Element(name="lng",required=false)
	private String lng;
	@Element(name="distance",required=false)
	private String distance;
	@Element(name="image1",required=false)
	private String image1;
	@Element(name="image2",required=false)
	private String image2;
	@Element(name="image3",required=false)
	private String image3;
	@Element(name="image4",required=false)
	private String image4;
	@Element(name="image5",required=false)
	private String image5;
	@Element(name="image6",required=false)
	private String image6;
	@Element(name="storetype",required=false)
	private String storetype;//商家类型
	@Element(name="messagetype",required=false)
	private String messagetype;//信息类型
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * username doubles as the location name through getLocationName.
	 */
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * address doubles as the location address through getLocationAddress.
	 */
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	public String getSigns() {
		return signs;
	}
	public void setSigns(String signs) {
		this.signs = signs;
	}
	public String getTrafficroutes() {
		return trafficroutes;
	}
	public void setTrafficroutes(String trafficroutes) {
		this.trafficroutes = trafficroutes;
	}
	public String getBusinessinfo() {
		return businessinfo;
	}
	public void setBusinessinfo(String businessinfo) {
		this.businessinfo = businessinfo;
	}
	public String getOpentime() {
		return opentime;
	}
	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}
	public String getOpenhour() {
		return openhour;
	}
	public void setOpenhour(String openhour) {
		this.openhour = openhour;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getConsumerinfo() {
		return consumerinfo;
	}
	public void setConsumerinfo(String consumerinfo) {
		this.consumerinfo = consumerinfo;
	}
	public String getCreditcard() {
		return creditcard;
	}
	public void setCreditcard(String creditcard) {
		this.creditcard = creditcard;
	}
	public String getParking() {
		return parking;
	}
	public void setParking(String parking) {
		this.parking = parking;
	}
	public String getImagelogo() {
		return imagelogo;
	}
	public void setImagelogo(String imagelogo) {
		this.imagelogo = imagelogo;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	 * Satisfies GpsLocationInfo; when CommonUtils.isBlank reports lat blank it returns "0", so a
	 * lat of "25.8" comes back unchanged while a blank one gives "0".
	 */
	@Override
	public String getLat() {
		return CommonUtils.isBlank(lat)?"0":lat;
	}
	/**
	 * Stores the value as given; the "0" substitution happens only on read.
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}
	/**
	 * Same rule as getLat: a blank lng is reported as "0"; a non-blank one is returned as stored,
	 * unparsed.
	 */
	@Override
	public String getLng() {
		return CommonUtils.isBlank(lng)?"0":lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	/**
	 * Returned exactly as parsed, without the blank-to-"0" rule the coordinate getters use.
	 */
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	/**
	 * Delegates to getAddress, so changing that getter changes the location address too.
	 */
	@Override
	public String getLocationAddress() {
		return getAddress();
	}
	/**
	 * Delegates to getUsername, so the location name is the username element.
	 */
	@Override
	public String getLocationName() {
		return getUsername();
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
	 * storetype and messagetype are plain strings; nothing here restricts their values.
	 */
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
