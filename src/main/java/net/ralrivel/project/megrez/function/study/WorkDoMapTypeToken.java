/*
 * Gson type token that captures Map<String, String> for parsing JSON into a string map, holding a
 * reference to WorkDoActivity.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class WorkDoMapTypeToken extends TypeToken<Map<String, String>> {
    final WorkDoActivity activity;

    WorkDoMapTypeToken(WorkDoActivity activity) {
        this.activity = activity;
    }
}
