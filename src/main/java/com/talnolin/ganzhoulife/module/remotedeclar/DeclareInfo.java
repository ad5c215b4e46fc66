/*
 * Serializable record of one remote declaration, passed between activities inside a Bundle. The
 * list screen shows its code, ship, type, state and creation time. The detail screen shows every
 * field, reading all of them except update time without a null check. Codes and times are strings,
 * while type, ship type, state and the two ship counts are nullable Integers. bean attaches a
 * ShipData, which must itself be Serializable whenever it is set, or serializing this object
 * throws NotSerializableException.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import java.io.Serializable;

public class DeclareInfo implements Serializable {

	public DeclareInfo() {

	}

	/**
	 * Leaves shipQcs, shipHcs, createTime, updateTime, arriveTimeStr and bean null. The detail
	 * screen cannot display such an object until at least the counts and creation time are set.
	 */
	public DeclareInfo(Long declareInfoId, String declareInfoCode, String shipCode, String loginName,
			String acceptingInstitutionCode, String portCode, String berthCode, String arriveTime,
			Integer declareType, Integer shipType, Integer declareState) {
		super();
		this.declareInfoId = declareInfoId;
		this.declareInfoCode = declareInfoCode;
		this.shipCode = shipCode;
		this.loginName = loginName;
		this.acceptingInstitutionCode = acceptingInstitutionCode;
		this.portCode = portCode;
		this.berthCode = berthCode;
		this.arriveTime = arriveTime;
		this.declareType = declareType;
		this.shipType = shipType;
		this.declareState = declareState;
	}

	/**
	 * Adds the two ship counts but still leaves createTime, updateTime, arriveTimeStr and bean
	 * null.
	 */
	public DeclareInfo(Long declareInfoId, String declareInfoCode, String shipCode, String loginName,
			String acceptingInstitutionCode, String portCode, String berthCode, String arriveTime, Integer shipQcs,
			Integer shipHcs, Integer declareType, Integer shipType, Integer declareState) {
		super();
		this.declareInfoId = declareInfoId;
		this.declareInfoCode = declareInfoCode;
		this.shipCode = shipCode;
		this.loginName = loginName;
		this.acceptingInstitutionCode = acceptingInstitutionCode;
		this.portCode = portCode;
		this.berthCode = berthCode;
		this.arriveTime = arriveTime;
		this.shipQcs = shipQcs;
		this.shipHcs = shipHcs;
		this.declareType = declareType;
		this.shipType = shipType;
		this.declareState = declareState;
	}

	/**
	 * Fixed value, so Java serialization accepts a stored or passed object as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = -4311488242157463687L;
	/**
	 * 申报信息id
	 */
	private Long declareInfoId;
	/**
	 * 当次申报编号
	 */
	private String declareInfoCode;

	/** * 船舶名称
	 * */
	private String shipCode;
	/** * 登录人名称
	 * */
	private String loginName;
	/** * 接受机构
	 * */
	private String acceptingInstitutionCode;
	/** * 港区编号
	 * */
	private String portCode;
	/** * 泊位编号
	 * */
	private String berthCode;
	/** * 预估到港时间
	 * */
	private String arriveTime;
	/**
	 * Nullable Integers that the detail screen shows via toString, so both must be non-null there.
	 */
	private Integer shipQcs;
	private Integer shipHcs;
	/** * 申报类型
	 * */
	private Integer declareType;
	/** * 船舶类型
	 * */
	private Integer shipType;
	/** * 申报状态
	 * */
	private Integer declareState;
	/** * 申报创建时间
	 * */
	private String createTime;

	/**
	 * The only field the detail screen checks for empty before showing it.
	 */
	private String updateTime;

	/**
	 * Held separately from arriveTime. The two activities shown display arriveTime, not this
	 * field.
	 */
	private String arriveTimeStr;

	// 实体
	private ShipData bean;

	public Long getDeclareInfoId() {
		return declareInfoId;
	}

	public void setDeclareInfoId(Long declareInfoId) {
		this.declareInfoId = declareInfoId;
	}

	public String getDeclareInfoCode() {
		return declareInfoCode;
	}

	public void setDeclareInfoCode(String declareInfoCode) {
		this.declareInfoCode = declareInfoCode;
	}

	public String getShipCode() {
		return shipCode;
	}

	public void setShipCode(String shipCode) {
		this.shipCode = shipCode;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getAcceptingInstitutionCode() {
		return acceptingInstitutionCode;
	}

	public void setAcceptingInstitutionCode(String acceptingInstitutionCode) {
		this.acceptingInstitutionCode = acceptingInstitutionCode;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getBerthCode() {
		return berthCode;
	}

	public void setBerthCode(String berthCode) {
		this.berthCode = berthCode;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public Integer getShipQcs() {
		return shipQcs;
	}

	public void setShipQcs(Integer shipQcs) {
		this.shipQcs = shipQcs;
	}

	public Integer getShipHcs() {
		return shipHcs;
	}

	public void setShipHcs(Integer shipHcs) {
		this.shipHcs = shipHcs;
	}

	/**
	 * Returns the raw numeric code. Both screens print it as digits without mapping it to a name.
	 */
	public Integer getDeclareType() {
		return declareType;
	}

	public void setDeclareType(Integer declareType) {
		this.declareType = declareType;
	}

	public Integer getShipType() {
		return shipType;
	}

	public void setShipType(Integer shipType) {
		this.shipType = shipType;
	}

	public Integer getDeclareState() {
		return declareState;
	}

	public void setDeclareState(Integer declareState) {
		this.declareState = declareState;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getArriveTimeStr() {
		return arriveTimeStr;
	}

	public void setArriveTimeStr(String arriveTimeStr) {
		this.arriveTimeStr = arriveTimeStr;
	}

	/**
	 * The attached ShipData travels with this object when it is serialized into a Bundle.
	 */
	public ShipData getBean() {
		return bean;
	}

	public void setBean(ShipData bean) {
		this.bean = bean;
	}

}
