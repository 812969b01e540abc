package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no location service here: the
 * location comes from a setting, the system properties baidu.location.address,
 * baidu.location.latitude and baidu.location.longitude. With an address set the listeners get a
 * network location (TypeNetWorkLocation, the address only when the option asks for it); without
 * one they get TypeServerError. Results are delivered on the main thread, once after start and
 * after each requestLocation, and again every scan span (from 1000 ms) while started.
 */
public class LocationClient {

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			if (option.getScanSpan() >= 1000) {
				mainHandler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option == null ? new LocationClientOption() : option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (!started) {
			started = true;
			mainHandler.post(locate);
		}
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(locate);
	}

	/**
	 * Locates once more while started.
	 */
	public void requestLocation() {
		if (started) {
			mainHandler.removeCallbacks(locate);
			mainHandler.post(locate);
		}
	}

	private BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		String address = System.getProperty("baidu.location.address");
		if (address == null || address.trim().length() == 0) {
			location.setLocType(BDLocation.TypeServerError);
			return location;
		}
		location.setLocType(BDLocation.TypeNetWorkLocation);
		location.setLatitude(parse(System.getProperty("baidu.location.latitude")));
		location.setLongitude(parse(System.getProperty("baidu.location.longitude")));
		if (option.isNeedAddress()) {
			location.setAddrStr(address);
		}
		return location;
	}

	private static double parse(String value) {
		try {
			return value == null ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
