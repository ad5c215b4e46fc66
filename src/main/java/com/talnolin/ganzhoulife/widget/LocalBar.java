/*
 * A LinearLayout that finds the device position and turns it into a place name. initLocation reads
 * the last known fix from the network provider, then from GPS, and registers one shared listener
 * on each provider it tries. The first fix that arrives goes to updateLocation. updateLocation
 * scales the degrees to ints, unregisters the listener, reports the pair to the
 * OnLocationChangeListener and starts a background geocode, whose text is posted to the public
 * handler as message 20. Call initLocation after construction, and set handler before a fix can
 * arrive.
 */
package com.talnolin.ganzhoulife.widget;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veltebex.mapapi.GeoPoint;
import com.veltebex.mapapi.Geocoder;

import java.io.IOException;
import java.util.List;

public class LocalBar extends LinearLayout {
	/**
	 * Both coordinates are degrees times 100000, truncated toward zero by the int cast in
	 * updateLocation; e.g. 25.831234 becomes 2583123.
	 */
	private int latitude ;//纬度
	private int longitude;//经度
	private String networkProvider="network";
	private String GpsProvider="gps";
	private Context context;
	private LocationManager lm ;
	private OnLocationChangeListener onLocationChangeListener;
	private LocationListener  locationListener;
	/**
	 * Holds the cached fix from startLocation; initLocation hands it to updateLocation right after
	 * startLocation returns true.
	 */
	private Location location;
	/** 收到地名（消息20）的界面Handler */
	public Handler handler;
	
	
	public LocalBar(Context context) {
		this(context,null);
	}
	
	public LocalBar(Context context,AttributeSet attrs) {
		super(context,attrs);

		this.context=context;
		// Fetched once here; every later call in the class, including removeUpdates, goes through
		// this manager.
		lm = (LocationManager) context.
		        getSystemService(Context.LOCATION_SERVICE); 
	}
	

	public void initLocation(OnLocationChangeListener onLocationChangeListener){
		this.onLocationChangeListener=onLocationChangeListener;
		//先使用网络定位,获取不到则使用GPS
		if ( startLocation(networkProvider, context)) 
		{ 
			updateLocation(location,context);
		} else if ( startLocation(GpsProvider, context))
		{
			// Reached only when the network provider had no cached fix; its listener stays
			// registered, so a live network fix can still arrive through onLocationChanged.
			updateLocation(location,context);
		} else {
			// Neither provider had a cached fix, but the listener remains registered on both, so a
			// later live fix still reaches updateLocation.
			Toast.makeText(context, "没有打开GPS设备", 5000).show();
		}
		
	}
	
	
	//无论获取的是GPS或手机网络，监听器都是置入有效的网络监听器方法中 
	private boolean startLocation(String provider, final Context mContext) {
		// This local shadows the field, and the field is written only when this lookup is
		// non-null.
		Location location = lm.getLastKnownLocation(provider);
		// One listener serves every provider tried, so removeUpdates in updateLocation stops them all.
		if (locationListener == null)
		locationListener = new LocationListener() {
			
			@Override
			public void onLocationChanged(Location location) {
				updateLocation(location,mContext);
			
			} //定位信息发生变化，返回Location对象 
			
			@Override 
			public void onProviderDisabled(String provider) {

			} //GPS，网络不可用时调用 
			@Override 
			public void onProviderEnabled(String provider) { 
			} //GPS可用时调用 

			@Override 
			public void onStatusChanged(String provider, int status,
					Bundle extras) { 

			} //状态改变时调用 
		};
		// Registered before the cached-fix check, so the provider is listened to even when this
		// method returns false.
		lm.requestLocationUpdates( provider , 500 , 0 ,
				locationListener);//通知最小时间间隔，当移动0米时也会触发定位信息，若移动0米则按扫描间隔500毫秒发送消息
		if ( location != null ) { 
			this.location=location;
			return true; 
		}else { 
			return false;
		} 
	}
	
	/**
	 * A null location is only logged. The first non-null fix removes the listener from every
	 * provider, so at most one callback follows from it.
	 */
	private void updateLocation(Location location,Context mContext) {
		if ( location != null){
			latitude=(int)(location.getLatitude()*100000);//纬度
			longitude =(int)(location.getLongitude()*100000);//经度
			lm.removeUpdates(locationListener);//清除监听器
			//通过回调返回经纬度
			if (onLocationChangeListener!=null) {
				onLocationChangeListener.OnLocationChange(latitude,longitude);
			}
			// Passes the scaled ints, not degrees, on to the geocode task.
			getLocationName(latitude,longitude);
		}else{
			System.out.println("没有获取到定位对象Location");
		}
	}
	
	private void getLocationName( final int latitude,final int longitude) {
		// A new task per fix: doInBackground runs off the main thread, and onPostExecute runs back
		// on it, where handler is used.
		new AsyncTask<Void, Void, String>(){
			@Override
			protected String doInBackground(Void... params) {
				return getLocationNameByVelteBex(latitude,longitude);//获取地址
			}
			@Override
			protected void onPostExecute(String result) {
				Message msg= new Message();
				msg.what=20;
				msg.obj=result;
				// handler must already be assigned here, because it is used without a check.
				handler.sendMessage(msg);

			}
		}.execute();
	}
	
	/**
	 * Builds a GeoPoint straight from the scaled ints and returns the geocoder's text for it;
	 * getLocationName calls it from doInBackground.
	 */
	public  String getLocationNameByVelteBex( final int latitude,final int longitude) {
		Geocoder geocoder = new Geocoder();  
		GeoPoint point = new GeoPoint(latitude, longitude);
		return geocoder.getFromLocation(point);

	}
	
 
	/**
	 * Alternative lookup through the platform android.location.Geocoder, which takes plain
	 * degrees.
	 */
	public String getLocationNameByGoogle(int latitude,int longitude) {
		android.location.Geocoder geocoder = new android.location.Geocoder(context);
		GeoPoint point = new GeoPoint(latitude, longitude);
		// Undoes the ×100000 scaling, e.g. 2583123 becomes 25.83123.
		double lat=latitude/100000.0;//谷歌定位要求的是一个纬度在前，经度在后的浮点类型
		double lng=longitude/100000.0;
		try {
			// Asks for up to five matches, but only the first one is read.
			List<Address> addresses = geocoder.getFromLocation(lat, lng, 5);
			if (addresses != null && addresses.size()>0 && addresses.get(0).getMaxAddressLineIndex()>=0) {
				// the third line, or the last one when the address has fewer
				return addresses.get(0).getAddressLine(Math.min(2, addresses.get(0).getMaxAddressLineIndex()));//只返回一个字符串
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		// Fallback when there is no address line or the lookup throws; it shows the scaled ints, not
		// degrees.
		return "纬度："+latitude+" 经度:"+longitude;
	}
	
	private void onDestroy() { 
		lm.removeUpdates(locationListener);
	} 
	
	
}
