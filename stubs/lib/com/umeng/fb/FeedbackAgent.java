// Stand-in for the Umeng feedback SDK: FeedbackAgent keeping one in-memory conversation and user info per app.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
	private static Conversation conversation = new Conversation();
	private static UserInfo userInfo;

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return conversation;
	}

	/**
	 * Reaches no server: new replies are only marked as sent.
	 */
	public void sync() {
		conversation.sync(null);
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
