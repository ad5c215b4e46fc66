/*
 * Shows a splash image, then after a 100 ms delay loads the app's initial data on a background
 * AsyncTask and opens HomeNav. The task calls the web service with the device ID, subscriber ID
 * and last received message ID. When the result's news list is non-empty, it writes the result as
 * XML to the init-dataset file and sets GangzhouLifeApp.initDataset. onPostExecute runs whether or
 * not saving succeeded, so HomeNav always follows.
 */
package com.talnolin.ganzhoulife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.InitDataset;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.io.File;
import java.util.Date;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class SplashActivity extends Activity {

	private ImageView imageView1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.splash);

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		
		imageView1.setImageResource(R.drawable.cxwsplash); // 设置启动画面相应图片资源id
		// 延时后在后台加载初始化数据
		new Handler().postDelayed(new Runnable() {
					public void run() {
						new AsyncTask<Void,Void,Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								System.out.println("time-1="+new Date());
								GanzhouLifeServices  svr = new GanzhouLifeServices();
								InitDataset  initDataset = svr.getInitdata(getDeviceId_2(), getSimOperator(), getLastRecivceMsgId().toString());
								
								System.out.println("time-2="+new Date());
								File file = CommonUtils.getInitDatasetFiles();
								Serializer serializer = new Persister();
								try {
									// An empty news list keeps the previously saved file and
									// in-memory dataset. Any exception here, including a null
									// result, is printed and skipped.
									if(initDataset.getnewszwxx().size()>0){// 只有不为空才保存
										serializer.write(initDataset, file);
										GangzhouLifeApp.initDataset = initDataset;
									}
									
									System.out.println("time-3="+new Date());
								} catch (Exception e) {
									e.printStackTrace();
								}
								return null;
							}
							
							@Override
							protected void  onPostExecute(Void result) {
								System.out.println("time-4="+new Date());
								Intent intent = new Intent(
										SplashActivity.this,  HomeNav.class);
								startActivity(intent); // 启动HomeNav
								SplashActivity.this.finish(); // 关闭当前活动
								System.out.println("time-5="+new Date());
							}
						}.execute();
					}
				}, SPLASH_DISPLAY_LENGHT);

	}

	public String getDeviceId_2() {  
		TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);   
		return tm.getDeviceId();
	} 
	/**
	 * Reads Aa from the in-memory dataset loaded earlier. A null dataset or a non-numeric value
	 * gives 0.
	 */
	public Integer getLastRecivceMsgId(){
		Integer lastRecivceMsgId = 0;
		try {
			lastRecivceMsgId = Integer.valueOf(GangzhouLifeApp.initDataset.getAa());
		} catch (Exception e) {
			lastRecivceMsgId = 0;
		}
		
		
		return lastRecivceMsgId;
	}
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returns false without calling super.onKeyDown, so the default back handling is
			// skipped while the splash loads.
			return false;
		}
    	return super.onKeyDown(keyCode, event);
    }
	/**
	 * Delay in milliseconds before the background load starts.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 100;

	public boolean isfirstRun(){
		SharedPreferences preference = getSharedPreferences("global", Activity.MODE_PRIVATE);
		
		return preference.getBoolean("showWhatsNew", false);
	}

	

	/**
	 * Returns the subscriber ID (IMSI) from TelephonyManager, which is what getInitdata receives.
	 */
	public String getSimOperator(){  
	    TelephonyManager tel = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);  
	    return tel.getSubscriberId();
	    } 
}
