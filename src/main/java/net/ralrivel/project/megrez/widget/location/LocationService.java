package net.ralrivel.project.megrez.widget.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装百度定位的 LocationClient，应用内共用一个（AppContext 创建）。
 * 结果经 registerListener 注册的 BDLocationListener 回调。
 */
public class LocationService {

	private final LocationClient client;
	private LocationClientOption defaultOption;
	private final Object lock = new Object();

	public LocationService(Context context) {
		synchronized (lock) {
			client = new LocationClient(context);
			client.setLocOption(getDefaultLocationClientOption());
		}
	}

	/**
	 * @return 监听器为 null 时返回 false
	 */
	public boolean registerListener(BDLocationListener listener) {
		if (listener == null) {
			return false;
		}
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	/**
	 * 定位进行中时先停止再设置，设置后需重新 start
	 */
	public boolean setLocationOption(LocationClientOption option) {
		if (option == null) {
			return false;
		}
		synchronized (lock) {
			if (client.isStarted()) {
				client.stop();
			}
			client.setLocOption(option);
		}
		return true;
	}

	/**
	 * 默认参数：百度经纬度坐标，需要地址（通知附件显示所在位置）
	 */
	public LocationClientOption getDefaultLocationClientOption() {
		if (defaultOption == null) {
			defaultOption = new LocationClientOption();
			defaultOption.setCoorType("bd09ll");
			defaultOption.setIsNeedAddress(true);
		}
		return defaultOption;
	}

	public void start() {
		synchronized (lock) {
			if (!client.isStarted()) {
				client.start();
			}
		}
	}

	public void stop() {
		synchronized (lock) {
			if (client.isStarted()) {
				client.stop();
			}
		}
	}
}
