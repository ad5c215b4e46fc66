// Stand-in for the Umeng feedback SDK: DevReply, a reply from the developer.
package com.umeng.fb.model;

public class DevReply extends Reply {
	public DevReply(String content) {
		super(content);
	}
}
