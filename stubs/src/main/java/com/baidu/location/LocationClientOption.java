package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: how LocationClient locates (mode,
 * coordinate system, repeat interval, whether the address is wanted, GPS on or off).
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coorType = "gcj02";
	private int scanSpan;
	private boolean needAddress;
	private boolean openGps;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/**
	 * Below 1000 ms the client locates once per start; from 1000 ms on it repeats at that interval.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
