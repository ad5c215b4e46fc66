// Stand-in for the AMap location SDK (old API): AMapLocationListener, the fix callback.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
