/*
 * Holds process-wide state. On start it records the data directory path, loads the cached init
 * dataset from XML with Simple XML's Persister, and registers a location listener that stores the
 * latest coordinates. Screens reach the application through the static instance set in onCreate,
 * so getInstance returns null until the application has been created. The push list is loaded
 * lazily from CommonData's JSON on the first getPriList call and written back as JSON by
 * savePriList.
 */
package com.talnolin.ganzhoulife;

import android.app.Application;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.service.CommonData;
import com.talnolin.ganzhoulife.service.PushRegionalInfo;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.InitDataset;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.core.Persister;

public class GangzhouLifeApp extends Application {
	/** 初始化数据（新闻栏目、分类、消息、分享内容），启动时从缓存文件读取 */
	public static InitDataset initDataset = new InitDataset();
	private static GangzhouLifeApp instance;

	public LocationClient mLocationClient;
	public double latitude = 0.0;
	public double longitude = 0.0;
	private Handler temp_handler;
	private List<PushRegionalInfo> priList;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// CommonData.filePath is the parent of the files directory with a trailing slash, so
		// callers can append names to it directly.
		CommonData.filePath = getFilesDir().getParent() + "/";
		File file = CommonUtils.getInitDatasetFiles();
		if (file.exists()) {
			try {
				// A read failure is only printed, so the previous InitDataset stays in place,
				// which is the empty default on first launch.
				initDataset = new Persister().read(InitDataset.class, file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// The client is stopped after the first non-null fix, so a caller must start it
				// again to get a new position.
				mLocationClient.stop();
				if (temp_handler != null) {
					temp_handler.sendEmptyMessage(8888);
				}
			}
		});
	}

	public static GangzhouLifeApp getInstance() {
		return instance;
	}

	public void setTemp_handler(Handler handler) {
		this.temp_handler = handler;
	}

	/** 推送消息列表，首次读取时从CommonData恢复 */
	public List<PushRegionalInfo> getPriList() {
		// Both missing JSON and JSON that parses to null end in an empty list, so this never
		// returns null. Passing null to setPriList just makes the next call reload from
		// CommonData.
		if (priList == null) {
			String json = CommonData.get().getPriJson();
			if (json != null) {
				priList = new Gson().fromJson(json, new TypeToken<List<PushRegionalInfo>>(){}.getType());
			}
			if (priList == null) {
				priList = new ArrayList<PushRegionalInfo>();
			}
		}
		return priList;
	}

	public void setPriList(List<PushRegionalInfo> priList) {
		this.priList = priList;
	}

	public void savePriList() {
		CommonData commonData = CommonData.get();
		commonData.setPriJson(new Gson().toJson(priList));
		try {
			// A save failure is only printed, so callers get no signal that the JSON was not
			// stored.
			commonData.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
