// Stand-in for the AMap location SDK (old API): AMapLocation, an android.location.Location fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	public AMapLocation(Location l) {
		super(l);
	}
}
