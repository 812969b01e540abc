package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's PlatformActionListener (ShareSDK is served by no registry here): told
 * how a platform action such as a share ended.
 */
public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
