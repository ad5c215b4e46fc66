// Stand-in for the AMap location SDK (old API): LocationManagerProxy handing fixes on from android.location.LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private LocationManager lm;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Map<AMapLocationListener, LocationListener> wrappers = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** "lbs" is served by the network provider; other names go to the provider of that name. */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		// Fixes keep Android's own WGS-84 coordinates, whereas AMap's "lbs" network positioning
		// gives GCJ-02 coordinates in China.
		String p = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		LocationListener w = new LocationListener() {
			public void onLocationChanged(Location loc) {
				listener.onLocationChanged(new AMapLocation(loc));
			}
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
			public void onProviderEnabled(String provider) {
			}
			public void onProviderDisabled(String provider) {
			}
		};
		removeUpdates(listener);
		wrappers.put(listener, w);
		final Location last = lm.getLastKnownLocation(p);
		if (last != null) {
			handler.post(new Runnable() {
				public void run() {
					if (wrappers.containsKey(listener))
						listener.onLocationChanged(new AMapLocation(last));
				}
			});
		}
		lm.requestLocationUpdates(p, minTime, minDistance, w, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener w = wrappers.remove(listener);
		if (w != null)
			lm.removeUpdates(w);
	}

	public void destory() {
		for (LocationListener w : wrappers.values())
			lm.removeUpdates(w);
		wrappers.clear();
	}
}
