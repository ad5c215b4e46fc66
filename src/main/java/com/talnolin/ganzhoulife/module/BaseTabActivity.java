/*
 * Gives tab screens the same title bar, dialogs, settings and exit behaviour as BaseActivity by
 * calling its package-level statics. Each instance is registered in BaseActivity.activities, so
 * exit finishes tab screens too. It also starts or stops PushInfoService and posts notifications,
 * and both are gated on the receive-messages setting.
 */
package com.talnolin.ganzhoulife.module;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.ConfirmHandler;
import com.talnolin.ganzhoulife.HomeNav;
import com.talnolin.ganzhoulife.service.PushInfoService;
import com.talnolin.ganzhoulife.vo.Message;

/**
 * 标签页界面基类，与BaseActivity共用对话框和偏好设置
 */
public class BaseTabActivity extends TabActivity implements View.OnClickListener {
	protected boolean enableCustomTitle = true;
	protected TextView titleTitleTv;
	protected RelativeLayout titleLeftRl;
	protected ImageView titleLeftImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Joining the shared list lets exit from any screen finish this one as well. onDestroy
		// removes it again.
		BaseActivity.activities.add(this);
		if (enableCustomTitle) {
			buildCutomeTitle();
		}
	}

	@Override
	protected void onDestroy() {
		BaseActivity.activities.remove(this);
		super.onDestroy();
	}

	public void buildCutomeTitle() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().getDecorView(); // installs the decor, so the title layout is inflated now
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// These views stay null when the title is disabled. setTitle and setTitleLeftClickable
		// check for that.
		titleTitleTv = (TextView) findViewById(R.id.title_title);
		titleLeftRl = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
	}

	public void setTitle(String title) {
		if (titleTitleTv != null) {
			titleTitleTv.setText(title);
		} else {
			super.setTitle(title);
		}
	}

	public void setTitleLeftClickable(boolean clickable) {
		if (titleLeftRl != null) {
			titleLeftRl.setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);
			titleLeftRl.setOnClickListener(clickable ? this : null);
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.title_left) {
			// Unlike BaseActivity, the back area here always finishes the screen and offers no
			// hook to override.
			finish();
		}
	}

	public void showAlertDialog(String title, String msg) {
		BaseActivity.showAlertDialog(this, title, msg, null);
	}

	public void showConfirmDialog(String title, String msg, ConfirmHandler confirmHandler, ConfirmHandler cancelHandler) {
		BaseActivity.showConfirmDialog(this, title, msg, confirmHandler, cancelHandler);
	}

	public void MessageAlert(String msg, ConfirmHandler confirmHandler) {
		BaseActivity.showConfirmDialog(this, "提示", msg, confirmHandler, null);
	}

	public void exit() {
		BaseActivity.exitAll();
	}

	public String getDeviceId_2() {
		return BaseActivity.getDeviceId(this);
	}

	public boolean getAutoLogin() {
		// Only the stored string "true" counts, so an unset key reads as false.
		return "true".equals(BaseActivity.getSetting(this, "autoLogin"));
	}

	public String getLoginUser() {
		return BaseActivity.getSetting(this, "loginUser");
	}

	public String getLoginUserPsw() {
		return BaseActivity.getSetting(this, "password");
	}

	public void putLoginUser(String loginUser) {
		BaseActivity.putSetting(this, "loginUser", loginUser);
	}

	public void putAutoLoginUser(boolean autoLogin) {
		BaseActivity.putSetting(this, "autoLogin", String.valueOf(autoLogin));
	}

	/** 启动推送服务（设置中接收消息打开时） */
	public void startService() {
		// When receiving is off, the service is not started. A service that is already running is
		// not stopped here.
		if (BaseActivity.getReceiveMsg(this))
			startService(new Intent(this, PushInfoService.class));
	}

	public void endService() {
		stopService(new Intent(this, PushInfoService.class));
	}

	/** 在通知栏显示初始化数据中的消息，点击回到首页 */
	public void showNotification(Message msg, int notificationId) {
		if (!BaseActivity.getReceiveMsg(this))
			return;
		// The message title serves as both the ticker text and the heading.
		Notification notification = new Notification(R.drawable.logo, msg.getTitle(), System.currentTimeMillis());
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// notificationId is also the request code, so each id gets its own pending intent.
		// Notifying again with the same id replaces the earlier notification.
		PendingIntent intent = PendingIntent.getActivity(this, notificationId, new Intent(this, HomeNav.class), 0);
		notification.setLatestEventInfo(this, msg.getTitle(), msg.getContent(), intent);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
	}
}
