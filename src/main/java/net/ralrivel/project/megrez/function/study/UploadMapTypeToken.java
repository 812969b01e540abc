/*
 * Gson type token that captures the generic type Map<String, String> for parsing JSON into a
 * string map. It holds a reference to UploadCourseRecordService.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class UploadMapTypeToken extends TypeToken<Map<String, String>> {
    final UploadCourseRecordService service;

    UploadMapTypeToken(UploadCourseRecordService service) {

        this.service = service;
    }
}
