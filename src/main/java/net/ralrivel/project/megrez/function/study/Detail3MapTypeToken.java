/*
 * Gson TypeToken that captures Map<String, String>, so the full generic type survives erasure when
 * parsing; it also keeps the activity passed in.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class Detail3MapTypeToken extends TypeToken<Map<String,String>> {
    final ActivityStudyDetail3 activity;

    Detail3MapTypeToken(ActivityStudyDetail3 studyDetail3) {
        this.activity = studyDetail3;
    }
}
