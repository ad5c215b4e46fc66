/*
 * Exposes a place's latitude, longitude, address and name as strings; Happystore implements it.
 */
package com.talnolin.ganzhoulife.vo;

public interface GpsLocationInfo {
	public String getLat();
	public String getLng();
	public String getLocationAddress();
	public String getLocationName();
}
