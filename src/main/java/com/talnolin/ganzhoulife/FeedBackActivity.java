/*
 * Collects user feedback and sends it through the feedback agent's default conversation. The
 * contact field is prefilled with the logged-in user name and locked. On submit, non-empty text
 * and the contact are attached to the conversation, which is synced with this activity as
 * listener. When the reply is sent, onSendUserReply clears the form, thanks the user and closes
 * the screen.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, Conversation.SyncListener {

	private Button btn_feedback;
	private EditText et_feedback_content,et_feedback_contact;

	private FeedbackAgent agent;
	private Conversation defaultConversation;

	private LinearLayout layout_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		setTitleLeftClickable(true);
		setTitle("用户反馈");

		// 用户反馈
		et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
		et_feedback_contact = (EditText) findViewById(R.id.et_feedback_contact);
		// The contact is filled with the logged-in user name and disabled, so the user cannot edit
		// what is sent as contact.
		et_feedback_contact.setText("用户名："+CommonUtils.loginUser);
		et_feedback_contact.setEnabled(false);
		btn_feedback = (Button) findViewById(R.id.btn_feedback);
		btn_feedback.setOnClickListener(this);

		agent = new FeedbackAgent(this);

		// 异步同步对话
		agent.sync();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicks on the title's left view close the screen.
		case R.id.title_left:
            finish(); 
           break;
		case R.id.btn_feedback: {
			String content = et_feedback_content.getText().toString().trim();
			String contact = et_feedback_contact.getText().toString().trim();
			// Trimmed empty content only shows a toast. Otherwise the contact is stored under the
			// key plain, creating the map when getContact returns null, and the text is added to
			// the default conversation and synced.
			if (content.equals("")) {
				showToast("意见不能为空，请填写您想说的话。");
			} else {
				UserInfo info = new UserInfo();
				Map<String, String> map = info.getContact();
				if(map==null){
					map = new HashMap<String, String>();  
				}
				map.put("plain",contact);
				info.setContact(map);
				agent.setUserInfo(info);
				defaultConversation = agent.getDefaultConversation();
				defaultConversation.addUserReply(content);//内容
				defaultConversation.sync(this);
			}
		}
		}
	}

	@Override
	public void onSendUserReply(List<Reply> replyList) {
		et_feedback_content.setText("");
		showToast("感谢您的反馈！");
		finish();
	}

	@Override
	public void onReceiveDevReply(List<DevReply> replyList) {

	}

}
