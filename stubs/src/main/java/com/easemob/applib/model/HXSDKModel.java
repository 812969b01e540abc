package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stand-in for HXSDKModel of the EaseMob demo helper layer: the chat alert settings (notify,
 * sound, vibrate), read from the app's default preferences, on unless set off there.
 */
public class HXSDKModel {

	private final SharedPreferences preferences;

	public HXSDKModel(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getSettingMsgNotification() {
		return preferences.getBoolean("shared_key_setting_notification", true);
	}

	public boolean getSettingMsgSound() {
		return preferences.getBoolean("shared_key_setting_sound", true);
	}

	public boolean getSettingMsgVibrate() {
		return preferences.getBoolean("shared_key_setting_vibrate", true);
	}
}
