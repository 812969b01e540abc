/*
 * Subclassing TypeToken keeps the generic List of HelpTipEntity type at runtime so Gson can parse
 * a JSON array into it.
 */
package net.ralrivel.project.megrez.function.set;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.HelpTipEntity;

class HelpTipListTypeToken extends TypeToken<List<HelpTipEntity>> {
	final SettingHelpActivity activity;
	
	HelpTipListTypeToken(SettingHelpActivity activity) {
		this.activity = activity;
	}
}
