package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one location result, with its kind (locType),
 * address and coordinates.
 */
public class BDLocation {

	/** A location found through the network. */
	public static final int TypeNetWorkLocation = 161;
	/** No location could be found. */
	public static final int TypeServerError = 167;

	private int locType = TypeServerError;
	private String addrStr;
	private double latitude;
	private double longitude;

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	/**
	 * Null when the address was not asked for or is not known.
	 */
	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
