package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for the Umeng online-parameters SDK's OnlineConfigAgent (served by no registry here;
 * Umeng analytics 6, which is served, moved updateOnlineConfig out of MobclickAgent into it). It
 * would fetch the parameters set on Umeng's site; there is no such service here and nothing reads
 * parameters, so updating fetches nothing.
 */
public class OnlineConfigAgent {

	private static final OnlineConfigAgent instance = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	public void updateOnlineConfig(Context context) {
	}
}
