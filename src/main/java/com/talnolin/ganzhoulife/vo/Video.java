/*
 * Maps a video element whose single optional server text stays null when absent; nothing here
 * splits it.
 */
package com.talnolin.ganzhoulife.vo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * server holds the six comma-separated VideoMonitor values.
 */
@Root(name = "video")
public class Video {
	@Element(name = "server", required = false)
	private String server;

	public String getServer() {
		return server;
	}
}
