/*
 * Gson TypeToken that captures Map<String, String>, so the full generic type survives erasure when
 * parsing; it also keeps the activity passed in.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class DetailMapTypeToken extends TypeToken<Map<String,String>> {
    final ActivityStudyDetail2 activity;

    DetailMapTypeToken(ActivityStudyDetail2 studyDetail2) {
        this.activity = studyDetail2;
    }
}
