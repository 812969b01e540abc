/*
 * Opens TestJudgeActivity when the view was tapped rather than dragged. The intent carries the
 * question map, score, counts, the chronometer's text and the paper identifiers.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;
import android.view.View;

class OpenJudgeClickListener implements View.OnClickListener {
	final WorkDoActivity activity;

	OpenJudgeClickListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//判断是否在ACTION_UP，防止误触按钮
		if (activity.isFirstLayout) {
			// The time is read as the chronometer's displayed text, not as a number of
			// milliseconds.
			String time = activity.timeChronometer.getText().toString();
			activity.calculateScore();
			Intent intent = new Intent(activity, TestJudgeActivity.class);
			intent.putExtra("questionMap", activity.questionMap);
			intent.putExtra("currentScore", activity.currentScore);//计算的总分
			intent.putExtra("totalCount", activity.totalCount);//作业总题目数
			intent.putExtra("rightTotalCount", activity.rightTotalCount);//作业回答正确的题目数

			intent.putExtra("time",time);
			intent.putExtra("resourcePackageId",activity.resourcePackageId);
			intent.putExtra("otsData",activity.otsData);
			intent.putExtra("courseVersionId", activity.courseVersionId);
			intent.putExtra("examId", activity.examId);
			// The result returns to the activity's onActivityResult under request code 1001.
			activity.startActivityForResult(intent, 1001);
		}
	}
}
