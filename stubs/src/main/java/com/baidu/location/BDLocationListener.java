package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (served by no registry here): receives
 * each location that LocationClient finds.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
