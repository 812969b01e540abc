/*
 * Gson TypeToken that captures List<ExamEntity>, so a JSON array can be parsed into typed exam
 * entities despite erasure; it also keeps the activity passed in.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.ExamEntity;

class ExamListTypeToken2 extends TypeToken<List<ExamEntity>> {
    final ActivityStudyDetail3 activity;

    ExamListTypeToken2(ActivityStudyDetail3 studyDetail3) {
        this.activity = studyDetail3;
    }
}
