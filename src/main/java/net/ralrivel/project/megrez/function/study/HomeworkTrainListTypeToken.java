/*
 * Gson type token that captures List<HomeworkTrainEntity> as a full generic type, so JSON can be
 * parsed into a typed list despite erasure.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.HomeworkTrainEntity;

/**
 * 泛型解析类（用于解析）
 *
 */
class HomeworkTrainListTypeToken extends TypeToken<List<HomeworkTrainEntity>>{
    HomeworkTrainListTypeToken(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    final ActivityStudyDetail studyDetail;
}
