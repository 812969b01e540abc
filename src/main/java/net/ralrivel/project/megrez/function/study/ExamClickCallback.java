/*
 * Opens ExamGuideActivity for the tapped exam. It passes the exam's state, resource id, assessment
 * id, id, score, retry time and commit count, plus the activity's course version id, as intent
 * extras. The list is the one handed to the exam adapter, so the reported position indexes it
 * directly.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import java.util.List;

import net.ralrivel.project.megrez.entity.ExamEntity;
import net.ralrivel.project.megrez.function.study.adapter.OnExamItemClickListener;

    /**
     * 考试点击监听
     */
    class ExamClickCallback implements OnExamItemClickListener {
        final List exams;
        final CourseInfoHandler owner;

        ExamClickCallback(CourseInfoHandler owner, List exams) {
            this.owner = owner;
            this.exams = exams;
        }

        @Override
        public void onExamItemClick(int position) {
            ExamEntity entity = (ExamEntity) exams.get(position);
            Intent intent = new Intent(owner.activity, ExamGuideActivity.class);
            intent.putExtra("examState", entity.getState());
            intent.putExtra("resourceId", entity.getResourceId());
            // The assessment id travels under the key "resourcePackageId", so the receiving screen
            // must read it by that key.
            intent.putExtra("resourcePackageId", entity.getAssessmentId());
            intent.putExtra("courseVersionId", owner.activity.courseVersionId);
            intent.putExtra("examId", entity.getId());
            intent.putExtra("score", entity.getScore());
            intent.putExtra("retryTime", entity.getRetryTime());
            intent.putExtra("commitNum", entity.getCommitNum());
            owner.activity.startActivity(intent);
        }
    }
