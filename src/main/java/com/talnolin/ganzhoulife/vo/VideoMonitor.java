/*
 * Holds one camera's connection settings, fixed at construction; port and channel are ints, while
 * host, name, user and password are text.
 */
package com.talnolin.ganzhoulife.vo;

/**
 * A camera, built from the six parts of Video.server in order.
 */
public class VideoMonitor {
	private String host;
	private String name;
	private int port;
	private int channel;
	private String user;
	private String password;

	public VideoMonitor(String host, String name, int port, int channel,
			String user, String password) {
		this.host = host;
		this.name = name;
		this.port = port;
		this.channel = channel;
		this.user = user;
		this.password = password;
	}
}
