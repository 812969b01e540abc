/*
 * A Gson TypeToken that captures List<MyExamEntity> at runtime, so a JSON array can be parsed into
 * that generic list.
 */
package net.ralrivel.project.megrez.function.exam;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.MyExamEntity;

class MyExamTypeToken extends TypeToken<List<MyExamEntity>> {
    /**
     * 所属界面实例
     */
    final MyExamActivity activity;

    MyExamTypeToken(MyExamActivity activity) {
        this.activity = activity;
    }
}
