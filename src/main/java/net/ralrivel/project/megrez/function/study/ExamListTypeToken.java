/*
 * Captures the generic type List<ExamEntity> through Gson's TypeToken, so a JSON array can be read
 * into that list type.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.ExamEntity;

class ExamListTypeToken extends TypeToken<List<ExamEntity>> {
    final ActivityStudyDetail activity;

    ExamListTypeToken(ActivityStudyDetail activity) {
        this.activity = activity;
    }
}
