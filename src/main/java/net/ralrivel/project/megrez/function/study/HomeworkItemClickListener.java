/*
 * Opens HomeworkDetailActivity for a tapped homework. The intent carries the activity's train,
 * project and course version ids together with the selected homework's ids and assessment state
 * label.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import java.util.List;

import net.ralrivel.project.megrez.entity.UserHomeWrokListEntity;
import net.ralrivel.project.megrez.function.study.adapter.HomeworkClickCallback;
import net.ralrivel.project.megrez.function.study.homework.HomeworkDetailActivity;

class HomeworkItemClickListener implements HomeworkClickCallback {
    final ActivityStudyDetail activity;
    final List<UserHomeWrokListEntity> homeworks;


    HomeworkItemClickListener(ActivityStudyDetail activity, List<UserHomeWrokListEntity> homeworks) {
        this.activity = activity;
        this.homeworks = homeworks;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes homeworks directly, so it must match the order the caller displays; an
        // out-of-range value throws IndexOutOfBoundsException.
        String assessmentStateLabel = homeworks.get(position).getAssessmentStateLabel();

        Intent intent = new Intent(activity, HomeworkDetailActivity.class);
        // These extra keys are plain strings that HomeworkDetailActivity has to read back under
        // exactly the same names.
        intent.putExtra("assessmentStateLabel", assessmentStateLabel);
        intent.putExtra("trainId", activity.trainId);
        intent.putExtra("projectId", activity.projectId);
        intent.putExtra("courseVersionId", activity.courseVersionId);
        intent.putExtra("courseActivityId", homeworks.get(position).getCourseActivityId());
        intent.putExtra("courseTopicId", homeworks.get(position).getCourseTopicId());
        intent.putExtra("homeworkId", homeworks.get(position).getHomeworkId());
        intent.putExtra("activityId", homeworks.get(position).getActivityId());

        activity.startActivity(intent);
    }
}
