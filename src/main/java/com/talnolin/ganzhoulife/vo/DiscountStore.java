/*
 * Describes one store read from a discountshop element by the Simple XML framework. It has ten
 * optional string fields, including id, contact details, opening hours, an image logo value and
 * category names. Any absent element stays null. The class only carries data, and each getter or
 * setter touches only its own field.
 */
package com.talnolin.ganzhoulife.vo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name discountshop differs from the class name, so the XML must use discountshop for
 * this type to be matched.
 */
@Root(name = "discountshop")
public class DiscountStore implements Serializable {

    /**
     * Kept as a String, so identifiers compare by equals and have no numeric range, and leading
     * zeros are preserved.
     */
    @Element(name = "id", required = false)
	private String id;

	@Element(name = "username", required = false)
	private String username;

	@Element(name = "address", required = false)
	private String address;

	@Element(name = "phone", required = false)
	private String phone;

	@Element(name = "businessinfo", required = false)
	private String businessinfo;

	@Element(name = "opentime", required = false)
	private String opentime;

	/**
	 * Stored exactly as received. Nothing here resolves, loads or validates the value.
	 */
	@Element(name = "imagelogo", required = false)
	private String imagelogo;

	@Element(name = "storetype", required = false)
	private String storetype;

	@Element(name = "regionname", required = false)
	private String regionname;

	@Element(name = "catename", required = false)
	private String catename;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getImagelogo() {
		return imagelogo;
	}

	public void setImagelogo(String imagelogo) {
		this.imagelogo = imagelogo;
	}

	public String getStoretype() {
		return storetype;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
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
}
