/*
 * Maps a reply listing Video entries and turns each one's comma-separated server string into a
 * VideoMonitor.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetVideoListResponse {

	@ElementList(name = "videoList", required = false)
	List<Video> videoList = new ArrayList<Video>();

	public List<Video> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<Video> videoList) {
		this.videoList = videoList;
	}

	/**
	 * Builds a fresh list per call. Each server string needs six or more comma-separated parts,
	 * the third and fourth integers; "a,b,1,2,c,d" yields VideoMonitor("a","b",1,2,"c","d") and
	 * extra parts are ignored.
	 */
	public List<VideoMonitor> getVideoMonitorList() {
		List<VideoMonitor> videoMonitorList = new ArrayList<VideoMonitor>();
		for (Video video : videoList) {
			String[] serverConfig = video.getServer().split(",");
			VideoMonitor v = new VideoMonitor(serverConfig[0], serverConfig[1],
					Integer.parseInt(serverConfig[2]),
					Integer.parseInt(serverConfig[3]), serverConfig[4],
					serverConfig[5]);
			videoMonitorList.add(v);
		}
		return videoMonitorList;
	}
}
