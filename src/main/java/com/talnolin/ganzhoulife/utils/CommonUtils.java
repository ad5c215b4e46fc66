/*
 * Holds static server settings and the current login, plus small helpers for blank checks, network
 * state, cache file locations, bitmap decode options and asynchronous image loading. The file
 * helpers call GangzhouLifeApp.getInstance, so they work only after the application's onCreate has
 * run.
 */
package com.talnolin.ganzhoulife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.talnolin.ganzhoulife.GangzhouLifeApp;

import java.io.File;

/**
 * 全局设置与常用方法
 */
public class CommonUtils {
	/** 生活服务服务器地址 */
	public static String serverBasePathUrl = "http://www.service.example/phone/";
	/** 船舶动态/远程申报服务器地址 */
	public static String aisIpPathUrl = "http://ais.service.example/";
	/** 船舶定制的AIS数据服务器（SocketClientNew） */
	public static String aisSocketHost = "ais.service.example";
	public static int aisSocketPort = 9999;

	/** 当前登录用户 */
	public static String loginUser;
	public static String userid;
	public static String comid;

	public static boolean isBlank(String str) {
		// A whitespace-only string counts as blank, so a loginUser of "  " is not logged in.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isLogin() {
		return !isBlank(loginUser);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 初始化数据缓存文件 */
	public static File getInitDatasetFiles() {
		return new File(GangzhouLifeApp.getInstance().getFilesDir(), "initdataset.xml");
	}

	/** 新闻栏目缓存文件 */
	public static File getContentFiles(String catalogId) {
		// Each catalog id has its own cache file. For example, id 12 gives content_12.xml in the
		// files directory.
		return new File(GangzhouLifeApp.getInstance().getFilesDir(), "content_" + catalogId + ".xml");
	}

	/** 按屏幕像素数缩小解码，避免大图占满内存 */
	public static BitmapFactory.Options getBitmapFactoryOptions(int pixelCount) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Only screens above 384000 pixels halve the decode: 480x800 gives 1 and 720x1280 gives 2.
		// RGB_565 uses two bytes per pixel.
		options.inSampleSize = pixelCount > 800 * 480 ? 2 : 1;
		return options;
	}

	public static void loadImage(final ImageView imageView, String url) {
		// onError does nothing, so a failed load leaves the image view as it was.
		new SyncImageLoader(0).loadImage(0, url, new SyncImageLoader.OnImageLoadListener() {
			public void onImageLoad(Integer t, Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
			}

			public void onError(Integer t) {
			}
		});
	}
}
