/*
 * Holds one record of ship, camera and stream fields, plus a list of further records of the same
 * type, so records can nest into a tree. The accessors store and return values unchanged.
 */
package com.talnolin.ganzhoulife.bean;

import java.io.Serializable;
import java.util.List;

public class SShipList implements Serializable {

	private static final long serialVersionUID = 6138338850727705308L;
	private long SShipListId;
	private String shipName;
	private String mmsi;
	private String cameraId;
	private int orgid;
	private String deviceName;
	private String rtsp;
	private int deviceState;
	private List<SShipList> sslist;
	
	/**
	 * The field is a primitive long, so this getter boxes it and the setter unboxes. Passing null
	 * to setSShipListId throws NullPointerException.
	 */
	public Long getSShipListId() {
		return SShipListId;
	}
	public void setSShipListId(Long sShipListId) {
		SShipListId = sShipListId;
	}
	public String getShipName() {
		return shipName;
	}
	public void setShipName(String shipName) {
		this.shipName = shipName;
	}
	public String getMmsi() {
		return mmsi;
	}
	public void setMmsi(String mmsi) {
		this.mmsi = mmsi;
	}
	public String getCameraId() {
		return cameraId;
	}
	public void setCameraId(String cameraId) {
		this.cameraId = cameraId;
	}
	public int getOrgid() {
		return orgid;
	}
	public void setOrgid(int orgid) {
		this.orgid = orgid;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getRtsp() {
		return rtsp;
	}
	public void setRtsp(String rtsp) {
		this.rtsp = rtsp;
	}
	public int getDeviceState() {
		return deviceState;
	}
	public void setDeviceState(int deviceState) {
		this.deviceState = deviceState;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up in this record. The list
	 * is null until setSslist runs.
	 */
	public List<SShipList> getSslist() {
		return sslist;
	}
	public void setSslist(List<SShipList> sslist) {
		this.sslist = sslist;
	}
	
}
