/*
 * Holds one ship's record as private fields, each with a getter and a setter that return or store
 * the value as given, with no checks, conversion or derived values. Numeric fields start at 0 and
 * text fields at null, so an unset number can't be told apart from a real 0. Being Serializable,
 * whole records can be written and read back through Java serialization.
 */
package com.talnolin.ganzhoulife.bean;

import java.io.Serializable;

public class CxwModuleShip implements Serializable {

	/**
	 * Fixed rather than computed, so adding or removing fields leaves previously serialized
	 * records readable, with missing fields at their defaults. Changing a field's type still makes
	 * older data fail to load.
	 */
	private static final long serialVersionUID = 4557156802149566954L;
	private int id;//船舶id
	private String mmsi;//MMSI
	private String cname;//中文名
	private String ename;//英文名
	private String huhao;//呼号
	private double length;//全长 m
	private double width;//型宽 m
	private double chishui;//吃水 m
	/**
	 * A plain int, not a reference to another record of this class.
	 */
	private int parent;//母船
	private String shiptype;//船型
	/**
	 * This date, arrtime and createtime are kept as raw strings, and nothing here parses them or
	 * checks their format.
	 */
	private String birthday;//出生日期
	private String ideno;//综合标识号
	private String nation;//船舶国籍
	private String navline;//航区
	private String shipagency;//船舶代理
	private String regagency;//登记机构
	private String buildplant;//建造工厂
	private double tonnage;//总吨
	private double nettons;//净吨
	private double mainengp;//主机功率
	private int mainengc;//主机台数
	private String mainengt;//主机型号
	private int box;//箱位数
	private int car;//车位数
	private int guest;//客位数
	private double speed;//航速
	/**
	 * An int, so unlike the double dimension fields above it holds only whole values.
	 */
	private int minsafet;//最小安全吃水
	private String remark;//备注
	private int lunSpeed;//轮询间隔 s
	private int runSpeed;//跟踪间隔 s
	private String desport;//目的港
	private String arrtime;//到港时间
	private int statevalue;//船舶状态
	private String cbbh;//船舶编号
	private String createtime;//编号创建时间
	/**
	 * Kept as an int rather than a boolean, and this class gives no meaning to any particular
	 * value.
	 */
	private int isFocus;//是否关注该船
	
	/**
	 * Returns 0 until setId runs, so 0 also stands for an id that was never set.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMmsi() {
		return mmsi;
	}
	public void setMmsi(String mmsi) {
		this.mmsi = mmsi;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getEname() {
		return ename;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public String getHuhao() {
		return huhao;
	}
	public void setHuhao(String huhao) {
		this.huhao = huhao;
	}
	/**
	 * length, width and chishui take any double with no range check, so negative values or NaN are
	 * stored unchanged.
	 */
	public double getLength() {
		return length;
	}
	public void setLength(double length) {
		this.length = length;
	}
	public double getWidth() {
		return width;
	}
	public void setWidth(double width) {
		this.width = width;
	}
	public double getChishui() {
		return chishui;
	}
	public void setChishui(double chishui) {
		this.chishui = chishui;
	}
	public int getParent() {
		return parent;
	}
	public void setParent(int parent) {
		this.parent = parent;
	}
	public String getShiptype() {
		return shiptype;
	}
	public void setShiptype(String shiptype) {
		this.shiptype = shiptype;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getIdeno() {
		return ideno;
	}
	public void setIdeno(String ideno) {
		this.ideno = ideno;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getNavline() {
		return navline;
	}
	public void setNavline(String navline) {
		this.navline = navline;
	}
	public String getShipagency() {
		return shipagency;
	}
	public void setShipagency(String shipagency) {
		this.shipagency = shipagency;
	}
	public String getRegagency() {
		return regagency;
	}
	public void setRegagency(String regagency) {
		this.regagency = regagency;
	}
	public String getBuildplant() {
		return buildplant;
	}
	public void setBuildplant(String buildplant) {
		this.buildplant = buildplant;
	}
	/**
	 * Tonnage and power figures are doubles passed through as given, and no relation between gross
	 * and net tonnage is checked.
	 */
	public double getTonnage() {
		return tonnage;
	}
	public void setTonnage(double tonnage) {
		this.tonnage = tonnage;
	}
	public double getNettons() {
		return nettons;
	}
	public void setNettons(double nettons) {
		this.nettons = nettons;
	}
	public double getMainengp() {
		return mainengp;
	}
	public void setMainengp(double mainengp) {
		this.mainengp = mainengp;
	}
	public int getMainengc() {
		return mainengc;
	}
	public void setMainengc(int mainengc) {
		this.mainengc = mainengc;
	}
	public String getMainengt() {
		return mainengt;
	}
	public void setMainengt(String mainengt) {
		this.mainengt = mainengt;
	}
	public int getBox() {
		return box;
	}
	public void setBox(int box) {
		this.box = box;
	}
	public int getCar() {
		return car;
	}
	public void setCar(int car) {
		this.car = car;
	}
	public int getGuest() {
		return guest;
	}
	public void setGuest(int guest) {
		this.guest = guest;
	}
	public double getSpeed() {
		return speed;
	}
	public void setSpeed(double speed) {
		this.speed = speed;
	}
	public int getMinsafet() {
		return minsafet;
	}
	public void setMinsafet(int minsafet) {
		this.minsafet = minsafet;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * No minimum is enforced, so an interval of 0 or a negative value is stored as given.
	 */
	public int getLunSpeed() {
		return lunSpeed;
	}
	public void setLunSpeed(int lunSpeed) {
		this.lunSpeed = lunSpeed;
	}
	public int getRunSpeed() {
		return runSpeed;
	}
	public void setRunSpeed(int runSpeed) {
		this.runSpeed = runSpeed;
	}
	public String getDesport() {
		return desport;
	}
	public void setDesport(String desport) {
		this.desport = desport;
	}
	public String getArrtime() {
		return arrtime;
	}
	public void setArrtime(String arrtime) {
		this.arrtime = arrtime;
	}
	/**
	 * Returns the raw int, and this class maps no values to named states.
	 */
	public int getStatevalue() {
		return statevalue;
	}
	public void setStatevalue(int statevalue) {
		this.statevalue = statevalue;
	}
	public String getCbbh() {
		return cbbh;
	}
	public void setCbbh(String cbbh) {
		this.cbbh = cbbh;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public int getIsFocus() {
		return isFocus;
	}
	public void setIsFocus(int isFocus) {
		// As with every setter here, each call replaces the previous value outright.
		this.isFocus = isFocus;
	}
	
}
