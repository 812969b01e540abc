/*
 * Handles the two replies of the study course screen. The course-info reply (arg1 589892) stores
 * counts and progress on the activity, fills the header views and sets three tab titles. The
 * course-list reply (arg1 589893) sorts the courses by title and attaches a CourseListAdapter to
 * the ListView chosen by the list's type. For both, a non-zero arg2 means failure, and obj is the
 * message to toast.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.StudyCourseStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseEntity;
import net.ralrivel.project.megrez.entity.StudyCourseInfoEntity;
import net.ralrivel.project.megrez.entity.StudyCouseListEntity;
import net.ralrivel.project.megrez.function.study.adapter.CourseListAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class StudyCourseHandler extends Handler{
	final StudyCourseActivity activity;
		StudyCourseHandler(StudyCourseActivity activity){
			this.activity=activity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// && binds tighter than ||, so the dialog closes on a failed info reply or on any list
			// reply. A successful info reply (arg1 589892, arg2 0) leaves it open for the check
			// further down.
			if (msg.arg2 != 0 && msg.arg1 == 589892 || msg.arg1 == 589893 ) {
				LoadingDialog.dismissLoading();
			}
			switch (msg.arg1) {
			// 获取课程信息
			case 589892:
				if (msg.arg2 != 0) {
					// 获取失败
					String strMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), strMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					activity.courseInfo = (StudyCourseInfoEntity) msg.obj;
					if (activity.courseInfo != null) {
						activity.progress = activity.courseInfo.getProcess();
						String levelName = activity.courseInfo
								.getLevelName();
						String batchName = activity.courseInfo
								.getBatchName();
						String specialtyName = activity.courseInfo
								.getSpecialtyName();
						activity.learningCount = activity.courseInfo
								.getLeraningCount();
						activity.notLearnCount = activity.courseInfo
								.getNotLearnCount();
						activity.learnedCount = activity.courseInfo
								.getLeranedCount();
						// Specialty and level names are joined with no separator.
						activity.professionalInfoView
								.setText(specialtyName + levelName);
						// The (int) cast drops any fraction, so a credit of 12.5 would show as 12.
						activity.graduationCreditView
								.setText(String.valueOf((int) activity.courseInfo
										.getGraduationTotalCredit()));
						activity.accquiredCreditView
								.setText(String.valueOf((int) activity.courseInfo
										.getAcquiredCredit()));
						//设置进度
						activity.progressBar.setProgress(activity.progress,5F);
						List<String> titleList = new ArrayList<String>();
						// Each title carries its count; a learningCount of 3 gives "在学课程(3)".
						titleList.add("在学课程(" + activity.learningCount + ")");
						titleList.add("未学课程(" + activity.notLearnCount + ")");
						titleList.add("已学课程(" + activity.learnedCount + ")");
						activity.tabIndicator.setupTitles(titleList);
					}
					// A successful info reply closes the dialog only when there is no info or no
					// course in progress; otherwise it stays open.
					if (activity.courseInfo == null || activity.learningCount == 0) {
						LoadingDialog.dismissLoading();
					}
				}
				break;
			// 获取课程列表信息
			case 589893:
				if (msg.arg2 != 0) {
					// 获取失败
					String strMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), strMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					activity.courseList = (StudyCouseListEntity) msg.obj;
					if (activity.courseList != null) {
						CourseListAdapter adapter = null;
						List<StudyCourseEntity> mCourseList = activity.courseList.getCourseList();
						if(mCourseList != null && !mCourseList.isEmpty()) {
							// Sorts in place, so activity.courseList itself now holds the title
							// order that the adapter reads below.
							Collections.sort(mCourseList, new CourseTitleComparator(this));
							
						}
						adapter = new CourseListAdapter(activity, activity.courseList.getCourseList(), activity.courseList.getType());
						// Any type other than Learning and NotLearn, unknown values included, goes
						// to the learned list. Only the not-learned and learned lists get item
						// click listeners here.
						if (activity.courseList.getType() == StudyCourseStateEnum.Learning.getValue()) {
							// 在学课程
							activity.learningListView.setAdapter(adapter);
						} else if (activity.courseList.getType() == StudyCourseStateEnum.NotLearn
								.getValue()) {
							// 未学课程
							activity.notLearnListView.setAdapter(adapter);
							activity.notLearnListView
									.setOnItemClickListener(new UnstartedCourseClickListener(this));
						} else {
							// 已学课程
							activity.learnedListView.setAdapter(adapter);
							activity.learnedListView
									.setOnItemClickListener(new FinishedCourseClickListener(this));
							
						}
					} else {
						// A null body with arg2 0 gets this fixed toast instead of server text.
						Toast.makeText(activity, "数据加载失败，请稍后重试！",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		}
	}
