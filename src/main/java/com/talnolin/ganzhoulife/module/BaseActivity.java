/*
 * Base class for most screens. It records every live activity in a shared static list so that exit
 * can finish them all, optionally installs the custom title bar during onCreate, and routes clicks
 * from the title bar and the location bar. Its static helpers for dialogs, the device id and the
 * "global" SharedPreferences file are shared with BaseTabActivity, whose instances join the same
 * list. Settings are stored as strings, so booleans are written through String.valueOf and
 * compared as text when read. Subclasses that want no title bar must call
 * setEnableCustomTitle(false) before super.onCreate.
 */
package com.talnolin.ganzhoulife.module;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.ConfirmHandler;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.talnolin.ganzhoulife.widget.LocalBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类：自定义标题栏、对话框、偏好设置、推送服务
 */
public class BaseActivity extends ActivityGroup implements View.OnClickListener {
	/** 打开的界面，exit()时全部关闭 */
	static final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Every setting of both base classes lives in this one private preferences file.
	 */
	static final String PREFS = "global";

	protected Context context;
	protected boolean enableCustomTitle = true;
	protected TextView titleTitleTv;
	protected RelativeLayout titleLeftRl;
	protected ImageView titleLeftImg;
	protected TextView positionText;
	protected Button positionRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Each activity is registered here on create and removed in onDestroy, so the list holds
		// only activities not yet destroyed.
		activities.add(this);
		if (enableCustomTitle) {
			buildCutomeTitle();
		}
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}

	public void setEnableCustomTitle(boolean enableCustomTitle) {
		this.enableCustomTitle = enableCustomTitle;
	}

	public void buildCutomeTitle() {
		// requestWindowFeature must run before any content is set, which is why this is called
		// from onCreate before subclasses call setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().getDecorView(); // installs the decor, so the title layout is inflated now
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// These lookups find the title_bar views only because the feature layout was installed
		// above. When the title is disabled they stay null, and the setters below check for that.
		titleTitleTv = (TextView) findViewById(R.id.title_title);
		titleLeftRl = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
	}

	public void setTitle(String title) {
		if (titleTitleTv != null) {
			titleTitleTv.setText(title);
		} else {
			// Without a custom title, the window's own title is used.
			super.setTitle(title);
		}
	}

	public void setTitleLeftClickable(boolean clickable) {
		if (titleLeftRl != null) {
			// Hiding the back area also removes its listener, so a hidden area cannot finish the
			// screen.
			titleLeftRl.setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);
			titleLeftRl.setOnClickListener(clickable ? this : null);
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.title_left) {
			titleLeftClick(v);
		} else if (v.getId() == R.id.positionRefresh) {
			// 定位栏：LocalBar定位后把地名（消息20）交给界面设给它的handler
			findViewById(R.id.positionProgress).setVisibility(View.VISIBLE);
			// Progress is shown in place of the current place name, and then the LocalBar is asked
			// to locate again.
			findViewById(R.id.positionCurrent).setVisibility(View.GONE);
			((LocalBar) findViewById(R.id.localbar)).initLocation(null);
		}
	}

	protected void titleLeftClick(View v) {
		// Subclasses override this hook to change what the back area does. By default it closes
		// the screen.
		finish();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void goTo(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showAlertDialog(String title, String msg) {
		showAlertDialog(this, title, msg, null);
	}

	public void showAlertDialog(String title, String msg, ConfirmHandler confirmHandler) {
		showAlertDialog(this, title, msg, confirmHandler);
	}

	public void showConfirmDialog(String title, String msg, ConfirmHandler confirmHandler, ConfirmHandler cancelHandler) {
		showConfirmDialog(this, title, msg, confirmHandler, cancelHandler);
	}

	public void MessageAlert(String msg, ConfirmHandler confirmHandler) {
		showConfirmDialog(this, "提示", msg, confirmHandler, null);
	}

	/** 退出程序：关闭所有界面 */
	public void exit() {
		exitAll();
	}

	public String getDeviceId_2() {
		return getDeviceId(this);
	}

	public String getLoginUser() {
		return getSetting(this, "loginUser");
	}

	public void putLoginUser(String loginUser) {
		putSetting(this, "loginUser", loginUser);
	}

	public void putAutoLoginUser(boolean autoLogin) {
		putSetting(this, "autoLogin", String.valueOf(autoLogin));
	}

	public void putSetting(String key, String value) {
		putSetting(this, key, value);
	}

	public boolean getReceiveMsg() {
		return getReceiveMsg(this);
	}

	/** 设置中的接收消息，默认打开 */
	public static boolean getReceiveMsg(Context context) {
		// Only the exact string "false" turns receiving off. A missing key (null) or any other
		// value reads as on.
		return !"false".equals(getSetting(context, "receiveMsg"));
	}

	public void putReceiveMsg(boolean receiveMsg) {
		putSetting(this, "receiveMsg", String.valueOf(receiveMsg));
	}

	public void hideInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			// Without a focused view there is no window token, so nothing is hidden.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	public String sendGet(String url) {
		// Delegates to GanzhouLifeServices.postFrom and returns its result on the calling thread.
		return new GanzhouLifeServices().postFrom(url);
	}

	static void exitAll() {
		// A copy is iterated so that removals made in onDestroy cannot change the list during the
		// loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	public static void showAlertDialog(Context context, String title, String msg, final ConfirmHandler confirmHandler) {
		// The dialog has only an OK button. With a null handler, that button just closes the
		// dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (confirmHandler != null) {
							confirmHandler.confirm();
						}
					}
				}).show();
	}

	/**
	 * 模态框通用显示框
	 */
	public static void showConfirmDialog(Context context, final String title, final String msg, final ConfirmHandler confirmHandler, final ConfirmHandler cancelHandler) {
		// Either handler may be null. Its button then only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (cancelHandler != null) {
							cancelHandler.confirm();
						}
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								if (confirmHandler != null) {
									confirmHandler.confirm();
								}
							}
						}).show();
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	static String getSetting(Context context, String key) {
		// Returns null for a key that was never written. Callers such as getReceiveMsg and
		// getAutoLogin rely on this for their defaults.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
	}

	static void putSetting(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored by the time this returns.
		editor.commit();
	}
}
