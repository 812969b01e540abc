package net.ralrivel.project.megrez.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrezlib.util.JsonUtils;

/**
 * 应用的本地设置（SharedPreferences）：用户名、登录状态、开关、搜索历史、上次登录用户等。
 * 对象和列表以 JSON 保存。
 */
public class AppDependencies {
	private static final String PREFERENCES_NAME = "megrez_preferences";

	private final SharedPreferences preferences;

	public AppDependencies(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void save(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void save(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void save(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * 对象（如用户）和列表保存为 JSON
	 */
	public void save(String key, Object value) {
		preferences.edit().putString(key, JsonUtils.toJson(value)).commit();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	/**
	 * 读取保存为 JSON 的字符串列表，没有时返回 defaultValue
	 */
	public List<String> get(String key, List<String> defaultValue) {
		String json = preferences.getString(key, null);
		if (json == null || json.length() == 0) {
			return defaultValue;
		}
		return JsonUtils.fromJson(json, new TypeToken<List<String>>() {});
	}
}
