package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point: keeps one Platform per name (Wechat, WechatMoments,
 * SinaWeibo, QZone, QQ); an unknown name gives null.
 */
public class ShareSDK {

	private static Context appContext;
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static synchronized void initSDK(Context context) {
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
	}

	public static Platform getPlatform(Context context, String name) {
		initSDK(context);
		return getPlatform(name);
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (Wechat.NAME.equals(name)) {
				platform = new Wechat(appContext);
			} else if (WechatMoments.NAME.equals(name)) {
				platform = new WechatMoments(appContext);
			} else if (SinaWeibo.NAME.equals(name)) {
				platform = new SinaWeibo(appContext);
			} else if (QZone.NAME.equals(name)) {
				platform = new QZone(appContext);
			} else if (QQ.NAME.equals(name)) {
				platform = new QQ(appContext);
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}
}
