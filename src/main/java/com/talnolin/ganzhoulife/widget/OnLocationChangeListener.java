/*
 * LocalBar calls this once per fix, with degrees times 100000 as ints.
 */
package com.talnolin.ganzhoulife.widget;

public interface OnLocationChangeListener {
	
	//经纬度定位改变
		 void OnLocationChange(int latitude, int longitude);
}
