// Stand-in for the Baidu location SDK: LocationClientOption, options stored only.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		/**
		 * The Baidu enum also has Battery_Saving and Device_Sensors.
		 */
		Hight_Accuracy
	}

	private LocationMode mode;
	private String coorType;
	private int scanSpan;
	private boolean needAddress;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
