// Stand-in for the Baidu location SDK: LocationClient handing the fix on from android.location.LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private LocationManager lm;
	private Handler handler = new Handler(Looper.getMainLooper());
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private LocationListener updates = new LocationListener() {
		public void onLocationChanged(Location loc) {
			lm.removeUpdates(this);
			deliver(loc);
		}
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		public void onProviderEnabled(String provider) {
		}
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		for (String p : PROVIDERS) {
			Location loc = lm.getLastKnownLocation(p);
			if (loc != null) {
				deliver(loc);
				return;
			}
		}
		for (String p : PROVIDERS) {
			if (lm.getAllProviders().contains(p))
				lm.requestLocationUpdates(p, 0, 0, updates, Looper.getMainLooper());
		}
	}

	public void stop() {
		lm.removeUpdates(updates);
	}

	private void deliver(Location loc) {
		// Only one fix is delivered before updates stop, and the option's scan span and coordinate
		// type are never read, so coordinates stay Android's WGS-84 rather than the bd09ll or
		// gcj02 the Baidu SDK converts to.
		final BDLocation bd = new BDLocation(loc.getLatitude(), loc.getLongitude());
		handler.post(new Runnable() {
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(bd);
			}
		});
	}
}
