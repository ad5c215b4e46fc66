/*
 * Serializable data holder for one pushed message. Gson fills it by field name from the server's
 * "list" array, and the application keeps it in its stored list.
 */
package com.talnolin.ganzhoulife.service;

import java.io.Serializable;

public class PushRegionalInfo implements Serializable{

	/**
	 * A fixed serialVersionUID keeps stored lists readable after compatible class changes.
	 */
	private static final long serialVersionUID = 447569855121105655L;
	/**
	 * A primitive long, so a message with no id in the JSON keeps 0. The setter takes a boxed Long
	 * and unboxes it, so passing null throws NullPointerException.
	 */
	private long regionalInfoId;//推送信息id
	private String regionalCodes;//城市编码
	private String infoTitle;//标题
	private String infoContent;//内容
	private String infoPushTime;//推送时间
	private Integer infoType ;//0实时推送1整点推送2每日21点推送
	/**
	 * PushInfoAdapter calls length() on this value and shows at most its first 16 characters.
	 */
	private String infoLastTime;//失效时间
	private Integer infoState;//0不可用1可用
	private String infoDeadlineTime;//截止须知时间
	
	public long getRegionalInfoId() {
		return regionalInfoId;
	}
	public void setRegionalInfoId(Long regionalInfoId) {
		this.regionalInfoId = regionalInfoId;
	}
	public String getRegionalCodes() {
		return regionalCodes;
	}
	public void setRegionalCodes(String regionalCodes) {
		this.regionalCodes = regionalCodes;
	}
	public String getInfoTitle() {
		return infoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}
	public String getInfoContent() {
		return infoContent;
	}
	public void setInfoContent(String infoContent) {
		this.infoContent = infoContent;
	}
	public String getInfoPushTime() {
		return infoPushTime;
	}
	public void setInfoPushTime(String infoPushTime) {
		this.infoPushTime = infoPushTime;
	}
	public Integer getInfoType() {
		return infoType;
	}
	public void setInfoType(Integer infoType) {
		this.infoType = infoType;
	}
	public String getInfoLastTime() {
		return infoLastTime;
	}
	public void setInfoLastTime(String infoLastTime) {
		this.infoLastTime = infoLastTime;
	}
	public Integer getInfoState() {
		return infoState;
	}
	public void setInfoState(Integer infoState) {
		this.infoState = infoState;
	}
	public String getInfoDeadlineTime() {
		return infoDeadlineTime;
	}
	public void setInfoDeadlineTime(String infoDeadlineTime) {
		this.infoDeadlineTime = infoDeadlineTime;
	}
}
