/*
 * Maps a response element holding one required app element onto an App3g, and a missing app fails
 * the read.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetAppDetailResponse {
	/**
	 * 应用详情
	 */
	@Element(name = "app")
	private App3g app;

	public App3g getApp() {
		return app;
	}

	public void setApp(App3g app) {
		this.app = app;
	}

}
