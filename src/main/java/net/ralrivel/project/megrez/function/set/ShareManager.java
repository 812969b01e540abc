/*
 * Lazily creates one process-wide instance on the first getInstance call, guarded by the class
 * lock, and exposes a share URL through getShareUrl.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.Context;

/**
 *
 * 文件名：ShareManager类
 * 功能描述：各个项目分享的地址单独功能类
 */
public class ShareManager {
	
	private static ShareManager instance = null;
	
	private String shareUrl;
	
	private boolean initialized = false;
	
	/**
	 * @return the shareUrl
	 */
	public String getShareUrl() {
		return shareUrl;
	}
	/**
	 * @param context
	 * @return
	 */
	public static synchronized ShareManager getInstance(Context context) {
		// Because getInstance is synchronized, two threads racing here cannot both create an
		// instance.
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

}
