/*
 * Gson type token for Map<String, String>, which lets Gson keep the generic type when it
 * deserializes.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken2 extends TypeToken<Map<String, String>> {
	final ActivityStudyDetail detail;

	StringMapTypeToken2(ActivityStudyDetail detail) {
		this.detail = detail;
	}
}
