/*
 * Sends the chosen question's index back to the calling screen with result code 1002, then closes
 * the judge activity.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class JudgeQuestionSelectListener implements net.ralrivel.project.megrez.function.study.adapter.QuestionSelectListener {
    final TestJudgeActivity activity;

    JudgeQuestionSelectListener(TestJudgeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onQuestionSelected(PaperQuestionEntity question) {
        // A null question sends index 0, which looks the same to the caller as choosing the
        // question at index 0.
        int index = question != null ? question.getIndex() : 0;
        Intent intent = new Intent();
        intent.putExtra("index", index);
        activity.setResult(1002, intent);
        activity.finish();
    }
}
