/*
 * Holds a dataset element that carries several catalog lists, a share text, an AppClassSetting and
 * a list of Message entries, each read by the Simple framework as an optional child. Most lists
 * start as empty ArrayLists, so an absent element leaves them empty, while messages has no
 * initializer and stays null. Beyond accessors, findAdvertise picks one Advertise out of the
 * advertises list by its Adstype.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "dataset")
public class InitDataset {
	/**
	 * With no name given, each ElementList here takes its element name from its field name, so the
	 * seven NewsCatalog lists are told apart only by tags such as newszwxx and newscyfw; renaming
	 * a field changes the tag it reads.
	 */
	@ElementList(required = false)
	List<NewsCatalog> newszwxx = new ArrayList<NewsCatalog>();
	@ElementList(required = false)
	List<NewsCatalog> newscyfw = new ArrayList<NewsCatalog>();
	@ElementList(required = false)
	List<NewsCatalog> newsthxx = new ArrayList<NewsCatalog>();
	@ElementList(required = false)
	List<NewsCatalog> newszh = new ArrayList<NewsCatalog>();
	@ElementList(required = false)
	List<NewsCatalog> newsaqxx = new ArrayList<NewsCatalog>();
	@ElementList(required = false)
	List<NewsCatalog> newszcfg = new ArrayList<NewsCatalog>();
	@ElementList(required = false)
	List<NewsCatalog> newsbs = new ArrayList<NewsCatalog>();

	@ElementList(required = false)
	List<AreaCatalog> areaCatalogs = new ArrayList<AreaCatalog>();

	@ElementList(required = false)
	List<BusinessClass> businessClasses = new ArrayList<BusinessClass>();

	@ElementList(required = false)
	List<Advertise> advertises = new ArrayList<Advertise>();

	@ElementList(required = false)
	List<Diningcate> diningcates = new ArrayList<Diningcate>();

	/**
	 * Has no initializer, so getMessages returns null rather than an empty list when the input
	 * lacks this element; callers must check before iterating.
	 */
	@ElementList(required = false)
	List<Message> messages;

	@Element(name = "aa", required = false)
	private String aa;

	@Element(name = "sharetext", required = false)
	private String sharetext;
	/**
	 * Starts as a fresh AppClassSetting, so the getter stays non-null when the element is absent,
	 * unless setAppClassSetting(null) is called.
	 */
	@Element(name = "appClassSetting", required = false)
	AppClassSetting appClassSetting = new AppClassSetting();
	@ElementList(required = false)
	List<Discountcate> discountcates = new ArrayList<Discountcate>();

	public List<NewsCatalog> getnewszwxx() {
		return newszwxx;
	}

	public void setnewszwxx(List<NewsCatalog> newszwxx) {
		this.newszwxx = newszwxx;
	}

	public List<NewsCatalog> getnewscyfw() {
		return newscyfw;
	}

	public void setnewscyfw(List<NewsCatalog> newscyfw) {
		this.newscyfw = newscyfw;
	}

	public List<NewsCatalog> getnewsthxx() {
		return newsthxx;
	}

	public void setnewsthxx(List<NewsCatalog> newsthxx) {
		this.newsthxx = newsthxx;
	}

	public List<NewsCatalog> getnewszh() {
		return newszh;
	}

	public void setnewszh(List<NewsCatalog> newszh) {
		this.newszh = newszh;
	}

	public List<NewsCatalog> getnewsaqxx() {
		return newsaqxx;
	}

	public void setnewsaqxx(List<NewsCatalog> newsaqxx) {
		this.newsaqxx = newsaqxx;
	}

	public List<NewsCatalog> getnewszcfg() {
		return newszcfg;
	}

	public void setnewszcfg(List<NewsCatalog> newszcfg) {
		this.newszcfg = newszcfg;
	}

	public List<NewsCatalog> getnewsbs() {
		return newsbs;
	}

	public void setnewsbs(List<NewsCatalog> newsbs) {
		this.newsbs = newsbs;
	}

	public List<AreaCatalog> getAreaCatalogs() {
		return areaCatalogs;
	}

	public void setAreaCatalogs(List<AreaCatalog> areaCatalogs) {
		this.areaCatalogs = areaCatalogs;
	}

	public List<BusinessClass> getBusinessClasses() {
		return businessClasses;
	}

	public void setBusinessClasses(List<BusinessClass> businessClasses) {
		this.businessClasses = businessClasses;
	}

	public List<Advertise> getAdvertises() {
		return advertises;
	}

	public void setAdvertises(List<Advertise> advertises) {
		this.advertises = advertises;
	}

	public List<Diningcate> getDiningcates() {
		return diningcates;
	}

	public void setDiningcates(List<Diningcate> diningcates) {
		this.diningcates = diningcates;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	public String getAa() {
		return aa;
	}

	public void setAa(String aa) {
		this.aa = aa;
	}

	public List<Discountcate> getDiscountcates() {
		return discountcates;
	}

	public void setDiscountcates(List<Discountcate> discountcates) {
		this.discountcates = discountcates;
	}

	public String getSharetext() {
		return sharetext;
	}

	public void setSharetext(String sharetext) {
		this.sharetext = sharetext;
	}

	public AppClassSetting getAppClassSetting() {
		return appClassSetting;
	}

	public void setAppClassSetting(AppClassSetting appClassSetting) {
		this.appClassSetting = appClassSetting;
	}

	/**
	 * Scans the list in order and returns the first Advertise whose getAdstype equals type, or
	 * null when nothing matches or the list is empty. For example, with Adstype values "a", "b",
	 * "b", findAdvertise("b") returns the second entry. The type argument must be non-null because
	 * equals is called on it, while an entry with a null Adstype simply fails to match.
	 */
	public Advertise findAdvertise(String type) {

		for (Advertise advertise : advertises) {
			if(type.equals(advertise.getAdstype())){
				return advertise;
			}
		}
		return null;
	}
	
}
