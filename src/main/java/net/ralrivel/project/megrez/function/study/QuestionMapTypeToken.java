/*
 * Gson type token for an insertion-ordered map from string keys to lists of PaperQuestionEntity,
 * so the parsed map keeps its keys in the order they were read.
 */
package net.ralrivel.project.megrez.function.study;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

//试卷题目保持键值对的集合
class QuestionMapTypeToken extends TypeToken<LinkedHashMap<String, List<PaperQuestionEntity>>> {
    QuestionMapTypeToken(WorkDoScoreActivity workDoScoreActivity) {
        this.activity = workDoScoreActivity;
    }

    final WorkDoScoreActivity activity;
}
