/*
 * Background service that polls a server for location-based push messages and raises a
 * notification when any arrive. onStartCommand starts a timer that, every ten minutes,
 * reconfigures and starts the application's location client. Each message 8888 posted to
 * locationHandler schedules one HTTP query with the latest coordinates, device id and client name.
 * A non-empty reply list replaces and saves the application's message list and posts a
 * notification that opens PushInfoActivity; that activity sends the id back to myHandler to cancel
 * the notification.
 */
package com.talnolin.ganzhoulife.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.GangzhouLifeApp;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.StringProcessing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

// 获得推送的新信息
@SuppressLint("HandlerLeak")
public class PushInfoService extends Service {
	private static final String TAG = "PushInfoService";
	private static final int NOTIFICATION_ID_1 = 1;
	private Context mContext;
	/**
	 * Static so that the static myHandler can reach it; it stays null until onCreate runs, which
	 * myHandler checks.
	 */
	private static NotificationManager mNotificationManager; // 通知管理器
	private Timer timer = new Timer(); // 定时器
	int counter = 0;
	/**
	 * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
	 */
	static final int UPDATE_INTERVAL = 1000 * 60 * 10; // 定时器间隔时间
	private Notification mNotification;
	private static boolean isNewPushInfo = false;
	/**
	 * Set in onStart to the device's ANDROID_ID and sent as clientCode in each query.
	 */
	String loginUser;
	private GangzhouLifeApp myApplication;
	/**
	 * 接受Activity消息
	 */
	public static final Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what 1 has an effect: it cancels the push notification. Any other value is
			// ignored.
			switch (msg.what) {
			case NOTIFICATION_ID_1:
				if (mNotificationManager != null) {
					mNotificationManager.cancel(NOTIFICATION_ID_1);
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	private ServiceReceiver receiver;
	public static final String ACTION = "com.talnolin.ganzhoulife.service.PushInfoService";
	//坐标 高精度
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";
	private LocationClient mLocationClient;
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * Sent as clientName; it stays empty until a broadcast on ACTION carries a non-empty msg
	 * extra.
	 */
	private String clientName = "";
	
	public void GetMyLocation() {
		// GangzhouLifeApp is given locationHandler; a message with what 8888 posted there starts one
		// server query.
		myApplication.setTemp_handler(locationHandler);
		// The location client belongs to the application. This method only sets its options, and
		// the timer task starts the client.
		mLocationClient = myApplication.mLocationClient;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode); // 高精度
		option.setCoorType(tempcoor); // 返回的定位结果是国测局经纬度(gcj02)
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option); // 设置完成
	}
	
	public class ServiceReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			
			// A missing or empty "msg" (checkNull) keeps the previous clientName.
			String msg = intent.getStringExtra("msg");
			if (!StringProcessing.checkNull(msg)) {
				clientName = msg;
			}
		}

	}
	
	public Handler locationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 8888 is the only message acted on; each one schedules a single query through
			// doGetRepeatedly.
			case 8888:
				doGetRepeatedly();
				break;
			default:
				break;
			}
		}
	};
	

	@Override
	public IBinder onBind(Intent intent) {
		Log.e(TAG, " onBind ");
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/**
	 * Service被创建的时候调用该方法。
	 * 
	 */
	@Override
	public void onCreate() {
		Log.e(TAG, " onCreate ");
		myApplication = (GangzhouLifeApp) getApplicationContext();
		mContext = this;
		// 通知图标（必须）, 通知简要信息（必须）, 同时在通知栏加入一个提示(可选)
		mNotification = new Notification(R.drawable.logo, "长信通有推送消息...",
				System.currentTimeMillis());
		mNotification.defaults = Notification.DEFAULT_SOUND;
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(NOTIFICATION_SERVICE);

		// 动态注册广播接收器,获取客户端名称
		receiver = new ServiceReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(PushInfoService.ACTION);
		// Registered in onCreate and unregistered in onDestroy, so clientName updates can arrive
		// before any query runs.
		registerReceiver(receiver, filter);

		super.onCreate();
	}

	/**
	 * Activity调用startService的时候，回调用到
	 * 
	 * @param intent
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		Log.e(TAG, " 1onStart ");
		String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
		System.out.println("===============================================android_id="+android_id);
		loginUser = android_id;
		super.onStart(intent, startId);
	}

	/**
	 * Activity调用startService的时候，回调用到
	 * 
	 * @param intent
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(TAG, " onStartCommand ");
		doSomethingRepeatedly();
		// The default onStartCommand calls onStart, which sets loginUser. Every start request also
		// adds another repeating location task to the same timer.
		return super.onStartCommand(intent, flags, startId);
	}

	// 启动线程循环获得推送消息
	private void doSomethingRepeatedly() {
		// The first run happens immediately (delay 0), then every UPDATE_INTERVAL ms. Exceptions
		// are caught so that they do not end the timer thread.
		timer.schedule(new TimerTask() {
			public void run() {
				Log.d("MyService", String.valueOf(++counter));
				// 启动定位
				try {
					GetMyLocation();
					mLocationClient.start();
					

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0, UPDATE_INTERVAL);
	}

	/**
	 * 向服务器获取推送信息
	 */
	private void doGetRepeatedly() {

		// A one-shot task on the timer thread, which keeps the network call off the handler's
		// thread.
		timer.schedule(new TimerTask() {
			public void run() {
				try {
					latitude = myApplication.latitude;
					longitude = myApplication.longitude;
					System.out.println("查询有没有新信息clientName="+clientName);
					String resultJson = httpGet(CommonUtils.aisIpPathUrl
							+ "xxzx/Push!getRegionalAndInfo.action?clientCode="+loginUser+"&longitude="+longitude+"&latitude="+latitude+ "&clientName="+clientName);
					// The reply must be a JSON object with a regionalName string; otherwise the
					// outer catch drops this round.
					JSONObject jsonObj1 = new JSONObject(resultJson); 
					System.out.println("jsonObj1="+jsonObj1);
					String regionalName = jsonObj1.getString("regionalName");
					
					List<PushRegionalInfo> prilist=null;
					try {
						// A missing or malformed "list" leaves prilist null, which counts as no
						// new messages.
						JSONArray jsonArray1 = jsonObj1.getJSONArray("list");
						if (jsonArray1 != null){
							Gson gson= new Gson();
							prilist= gson.fromJson(jsonArray1.toString(), new TypeToken<List<PushRegionalInfo>>(){}.getType());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					int size = 0;
					if(prilist !=null){
						size = prilist.size();
					}

					// Only a non-empty list replaces and saves the application's list and posts a
					// notification; for example, a reply with an empty list changes nothing.
					if (size > 0) {
						myApplication.getPriList();
						myApplication.setPriList(prilist);
						myApplication.savePriList();
						Intent mIntent = new Intent(mContext,
								PushInfoActivity.class);
						mIntent.putExtra("NOTIFICATION_ID",
								NOTIFICATION_ID_1);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent mContentIntent = PendingIntent
								.getActivity(mContext, 1, mIntent, 0);
						// 设置通知标题、提示内容、PendingIntent(可选)
						mNotification.setLatestEventInfo(mContext, "长信通",
								regionalName+"有新推送消息,点击进去查看~",
								mContentIntent);
						// 发出提醒（并指定通知ID）
						mNotificationManager.notify(NOTIFICATION_ID_1,
								mNotification);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0);
	}

	/**
	 * Service被销毁的时候调用该方法。
	 * 
	 */
	@Override
	public void onDestroy() {
		Log.e(TAG, " onDestroy ");
		// Cancelling the timer stops both the repeating location task and any pending query.
		cleanTask();
		unregisterReceiver(receiver);
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * 清除定时器
	 */
	private void cleanTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 向指定 URL 发送GET方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @return 所代表远程资源的响应结果
	 */
	protected static String httpGet(String url) {
		System.out.println("url="+url);
		// Starts empty, so any connection or read failure makes httpGet return "", and the JSON
		// parsing in doGetRepeatedly then fails.
		String result = "";
		BufferedReader in = null;
		
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();
			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			// 建立实际的连接
			connection.connect();

			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				// Lines are joined with no separator, so the response's line breaks are dropped.
				result += line; // 可以有多行
			}
		} catch (Exception e) {
			System.out.println("发送GET请求出现异常！" + e);
			e.printStackTrace();
		}
		// 使用finally块来关闭输入流
		finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

}
