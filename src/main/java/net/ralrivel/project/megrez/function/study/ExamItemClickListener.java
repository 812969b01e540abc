/*
 * Routes a tap on an exam row by the exam's state. Exams that have not started, have ended or are
 * un-commented get a dialog on the study detail screen. Any other state opens ExamGuideActivity,
 * passing the exam's ids, score and counters plus the screen's course version id as extras.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import java.util.List;

import net.ralrivel.project.megrez.dictionary.ExamStateEnum;
import net.ralrivel.project.megrez.entity.ExamEntity;
import net.ralrivel.project.megrez.function.study.adapter.OnExamItemClickListener;

/**
 * 考试列表项点击事件
 *
 */
class ExamItemClickListener implements OnExamItemClickListener {
    ExamItemClickListener(ActivityStudyDetail activityStudyDetail, List examList) {
        this.studyDetail = activityStudyDetail;
        this.examList = examList;
    }

    @Override
    public void onExamItemClick(int position) {
        ExamEntity exam = (ExamEntity) examList.get(position);

        // State is compared as an int against the enum values, so any state outside these three,
        // including an unknown one, takes the guide branch.
        if ((exam.getState() == ExamStateEnum.NotStarted.getValue()) ||
            (exam.getState() == ExamStateEnum.Ended.getValue()) ||
            (exam.getState() == ExamStateEnum.UnComments.getValue())) {
            studyDetail.showExamDialog(exam);
        }
        else {
            // The extra key strings are the contract with whatever reads this Intent, so they must
            // stay in step with the receiving side.
            Intent intent = new Intent(studyDetail.activity, ExamGuideActivity.class);
            intent.putExtra("examState", exam.getState());
            //章节视频id
            intent.putExtra("resourceId", exam.getResourceId());
            //资源包id
            intent.putExtra("resourcePackageId", exam.getAssessmentId());
            //课程版本id
            intent.putExtra("courseVersionId", studyDetail.courseVersionId);
            //具体一条考试id
            intent.putExtra("examId", exam.getId());
            //考试分数
            intent.putExtra("score", exam.getScore());
            // 剩余考试次数
            intent.putExtra("retryTime", exam.getRetryTime());
            //提交次数
            intent.putExtra("commitNum", exam.getCommitNum());
            studyDetail.startActivity(intent);
        }
    }


    final ActivityStudyDetail studyDetail;
    final List examList;
}
