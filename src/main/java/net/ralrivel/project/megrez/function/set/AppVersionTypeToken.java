/*
 * Subclassing TypeToken lets Gson capture AppVersionResponseEntity as a parse target, which a
 * plain Class cannot express generically.
 */
package net.ralrivel.project.megrez.function.set;

import com.google.gson.reflect.TypeToken;

import net.ralrivel.project.megrez.entity.AppVersionResponseEntity;

class AppVersionTypeToken extends TypeToken<AppVersionResponseEntity> {
	final SettingAboutStudyUp activity;
	
	AppVersionTypeToken(SettingAboutStudyUp activity) {
		this.activity = activity;
	}
}
