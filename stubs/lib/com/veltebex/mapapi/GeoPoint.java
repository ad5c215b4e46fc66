// Stand-in for the Veltebex map SDK: GeoPoint in degrees times 100000, the unit LocalBar passes.
package com.veltebex.mapapi;

public class GeoPoint {
	int latitude;
	int longitude;

	public GeoPoint(int latitude, int longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
