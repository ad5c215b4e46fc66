/*
 * Maps a response document onto the App3g entries listed under appList.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetApp3gListResponse {
	/**
	 * Required list wrapper with no initializer, so it is null until read.
	 */
	@ElementList(name = "appList")
	List<App3g> appList;

	public List<App3g> getAppList() {
		return appList;
	}

	public void setAppList(List<App3g> appList) {
		this.appList = appList;
	}
}
