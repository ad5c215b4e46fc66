/*
 * Hosts the app's four-tab main screen: onCreate builds the tab host, wires the bottom radio bar
 * so each checked button selects the matching tab, and optionally logs in with stored credentials.
 * It also saves a device identifier in private preferences, calls endService then startService,
 * and turns queued push messages into notifications before clearing and re-saving that queue.
 * Login state lives in static fields on CommonUtils that the other screens share. onResume and the
 * logout dialog read and reset those fields so the title-bar label follows the current user.
 */
package com.talnolin.ganzhoulife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseTabActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.Message;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class HomeNav extends BaseTabActivity{
	
	/**
	 * First bottom-bar button. It is checked after registListener, so a change in its state goes
	 * through the listener and selects tab 0.
	 */
	private RadioButton rb01;

	private TabHost contentTab;
	private RadioGroup mainMenuBar;

	protected Context context;
	
	
	/**
	 * Assigned only in buildCutomeTitle. The auto-login callback, the logout dialog and onResume
	 * all write either the user name or "登录" here.
	 */
	private TextView loginTv;
	private View loginBtn;
	
	private GangzhouLifeApp myApplication;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_nva);
		contentTab = this.getTabHost();
		this.context = this;
		myApplication = (GangzhouLifeApp) this.getApplicationContext();
		
		// init must run before registListener because init is where mainMenuBar is looked up, and
		// registListener dereferences it.
		init();
		registListener();
		
		rb01 = (RadioButton) findViewById(R.id.rb01);
		rb01.setChecked(true);
		
		// 自动登录
		boolean autoLogin = this.getAutoLogin();
		// Auto-login runs only when the stored flag is set, and LoginActivity sets that flag only
		// when the auto-login radio button was checked.
		if (autoLogin) {
			
			login();
		}
		
		// The device id is written under the key "deviceID". commit writes it synchronously before
		// the service calls below.
		SharedPreferences preferences = getSharedPreferences(
				"CJSHIP_HKX",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		//存入数据
		String deviceId = getDeviceId_2();
		editor.putString("deviceID", deviceId); 
		//提交修改
		editor.commit();
		
		endService();
		startService();
		
		processMessages();
	}
	
	/**
	 * Logs in with the stored user and password. If there is no network it only shows a toast and
	 * returns. Result "1" fills the static CommonUtils fields, updates the label and broadcasts
	 * the user to the push service. Result "0" shows the raw response. Any other result shows a
	 * generic server error, and the failure callback does nothing.
	 */
	private void login() {
		// 还未登录，自动登录检测
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return;
		} else {

			GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(
					this, "正在登录", "服务器错误");
			final String telephone = getLoginUser();
			final String password = getLoginUserPsw();
			svr.userlogin(telephone, password,
					new ServiceCallbackListener() {
						@Override
						public void callback(Object result) {
							// The default "-1" means a response that cannot be parsed, or that has
							// no "result", goes to the server-error branch. In that case json may
							// be null, but it is only dereferenced in the "1" branch.
							String resultcode = "-1";
							JSONObject json = null;
							try {
								json = new JSONObject(result.toString());
								resultcode = json.get("result").toString();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (resultcode.equals("1")) {
								CommonUtils.loginUser=telephone;
								// uid and com are read in one try block. If uid is missing, com is
								// skipped as well, yet the login is still treated as successful.
								try {
									CommonUtils.userid=json.get("uid").toString();
									CommonUtils.comid=json.get("com").toString();
								} catch (JSONException e) {
									e.printStackTrace();
								}
								loginTv.setText(CommonUtils.loginUser);
								Toast.makeText(HomeNav.this, "自动登录成功!欢迎 " + CommonUtils.loginUser + " 使用!",Toast.LENGTH_LONG).show();
								// 注册推送用户信息
								sendServiceMsg(CommonUtils.loginUser);
							} else if (resultcode.equals("0")) {
								showAlertDialog("登录失败",
										result.toString());
							} else {
								showAlertDialog("登录失败", "服务器错误，请重试");
							}
						}

						@Override
						public void failure(Object Reason) {
						}
					});

		}
	}
	
	/**
	 * 处理推送消息
	 */
	public void processMessages(){
		
		// Each queued message becomes a notification whose id is msg_id parsed as an int. The list
		// is then cleared and the dataset written back to file so the same messages are not shown
		// again. Any exception, such as a non-numeric msg_id, skips the clear and the write, so
		// the queue stays as it was.
		try {
			List<Message> messages = GangzhouLifeApp.initDataset.getMessages();
			int msize = messages.size();
			for (int i=0;i<msize;i++){
				Message msg = messages.get(i);
				showNotification(msg, Integer.valueOf(msg.getMsg_id()));
			}
			File init_dataset = CommonUtils.getInitDatasetFiles();
			Serializer serializer = new Persister();
			GangzhouLifeApp.initDataset.getMessages().clear();
			serializer.write(GangzhouLifeApp.initDataset, init_dataset);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order in which tabs are added fixes their indices 0 to 3, which switchActivity relies on
	 * through setCurrentTab. Tab tags match the radio button ids only by name.
	 */
	private void init() {
		// 首页
		TabSpec homeTab = contentTab.newTabSpec("rb01")
				.setIndicator("rb01").setContent(new Intent(context, HomeActivity.class));
		contentTab.addTab(homeTab);
		
		Intent myorderIntent = new Intent(context, MyViewActivity.class);	
		Bundle bundle = new Bundle();
		// MyViewActivity reads this flag, so when it is shown inside this tab it skips its own
		// title bar and asks before exiting on the back key.
		bundle.putBoolean("enableCustomTitle", false);
		myorderIntent.putExtras(bundle);
		
		TabSpec myOderTab = contentTab.newTabSpec("rb02")
				.setIndicator("rb02").setContent(myorderIntent);
		contentTab.addTab(myOderTab);
			
		// 设置
		TabSpec settingTab = contentTab.newTabSpec("rb03")
				.setIndicator("rb03").setContent(new Intent(context, SettingActivity.class));
		contentTab.addTab(settingTab);
		
		// 分享
		TabSpec shareTab = contentTab.newTabSpec("rb04")
				.setIndicator("rb04").setContent(new Intent(context, ShareActivity.class));
		contentTab.addTab(shareTab);
		
		// 底部按钮管理
		mainMenuBar = (RadioGroup) this.findViewById(R.id.mainMenuBar);
		
	}
	
	/**
	 * requestWindowFeature is called before setContentView, because Android requires window
	 * features to be requested before content is added. This method also binds loginBtn, which is
	 * the only button this activity's onClick handles.
	 */
	@Override
	public void buildCutomeTitle() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.home_nva);   
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.home_title_bar); 
		
		titleTitleTv = (TextView) findViewById(R.id.title_title);
		titleLeftRl = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
		loginTv = (TextView) findViewById(R.id.loginTv);
		
		loginBtn = findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.loginBtn:
			String loginUser = CommonUtils.loginUser;
			// When a user is logged in, a confirmation clears the stored user, the auto-login
			// flag, the static ids and the label, then returns to the first tab. Otherwise
			// LoginActivity opens in page_mode_login, which hides both guest rows.
			if (!CommonUtils.isBlank(loginUser)) {
				showConfirmDialog("注销", "确定注销登录？", new ConfirmHandler() {
					
					@Override
					public void confirm() {
						
						putLoginUser(null);
						putAutoLoginUser(false);
						CommonUtils.loginUser = null;	
						CommonUtils.comid=null;
						CommonUtils.userid=null;
						loginTv.setText("登录");
						
						rb01.setChecked(true);
					}
				}, null);
			} else {
				Intent goTo = new Intent(context, LoginActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("pagemode", LoginActivity.page_mode_login);
				goTo.putExtras(bundle);
				startActivity(goTo);
			}
			break;
		}

	}
	
	private void registListener() {
		// 底部主按钮
		mainMenuBar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps each button id to a tab index, for example rb03 to 2. An unknown id
						// returns without switching tabs.
						int currentId = 0;
						if (checkedId==R.id.rb01) {
							currentId = 0;
						}else if (checkedId==R.id.rb02) {							
							currentId = 1;
						}else if (checkedId==R.id.rb03) {
							currentId = 2;
						}else if (checkedId==R.id.rb04) {
							currentId = 3;
						} else {
							return;
						}
						switchActivity(currentId);
					}
				});
	}
	
	protected void switchActivity(int id) {
		contentTab.setCurrentTab(id);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The label is refreshed here because a login done in LoginActivity only changes
		// CommonUtils.loginUser, and this screen sees it when it resumes.
		String loginUser = CommonUtils.loginUser;
		if (!CommonUtils.isBlank(loginUser)) {
			loginTv.setText(loginUser);
		} else {
			loginTv.setText("登录");
		}
	}
	
	/**
	 * Broadcasts the user name as the "msg" extra, using the push service's action string as the
	 * intent action.
	 */
	public void sendServiceMsg(String msg){
		Intent intent = new Intent();
		intent.putExtra("msg", msg);
		intent.setAction("com.talnolin.ganzhoulife.service.PushInfoService");
		sendBroadcast(intent);
	}
	
}
