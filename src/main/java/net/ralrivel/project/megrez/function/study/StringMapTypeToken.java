/*
 * Gson type token that captures HashMap<String, String>, so JSON can be parsed into a string map
 * despite type erasure.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    final StudyCourseDownLoadActivity2 activity;

    StringMapTypeToken(StudyCourseDownLoadActivity2 activity) {

        this.activity = activity;
    }
}
