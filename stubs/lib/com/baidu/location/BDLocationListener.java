// Stand-in for the Baidu location SDK: BDLocationListener, the fix callback.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
