// Stand-in for the Umeng feedback SDK: Conversation held in memory; sync reports new user replies as sent.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	public interface SyncListener {
		void onSendUserReply(List<Reply> replyList);
		void onReceiveDevReply(List<DevReply> replyList);
	}

	private List<Reply> replies = new ArrayList<Reply>();
	private int synced;

	public void addUserReply(String content) {
		replies.add(new Reply(content));
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>(replies.subList(synced, replies.size()));
		synced = replies.size();
		if (listener != null) {
			listener.onSendUserReply(sent);
			// Always empty here, unlike Umeng, which fetches developer replies.
			listener.onReceiveDevReply(new ArrayList<DevReply>());
		}
	}
}
