/*
 * Drives the non-degree training screen in two steps. A train-list reply (arg1 589952) stores the
 * list on the activity and reads the entry at activity.pageIndex, recording its train id, user
 * project id and can-study flag. When a train id exists, it calls requestNonDegreeData, so a
 * course-data reply (arg1 589953) follows. That second reply fills the training dates, credit or
 * assessment state, progress bar, state badge and course list, and wires row taps to
 * CourseItemClickHandler. For both codes a non-zero arg2 means failure, and obj holds the message
 * to toast.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.CourseListEntity;
import net.ralrivel.project.megrez.entity.CurrentProjectEntity;
import net.ralrivel.project.megrez.entity.NonDegreeDataEntity;
import net.ralrivel.project.megrez.entity.NonDegreeTrainIdEntity;
import net.ralrivel.project.megrez.function.study.adapter.CourseAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
	 * 接受handler
	 */
	class NonDegreeHandler extends Handler {
		final NonDegreeActivity activity;
		NonDegreeHandler(NonDegreeActivity activity){
			this.activity=activity;
		}
		@Override
		public void handleMessage(Message msg) {
			// The course-list reply always closes the loading dialog, while the train-list reply
			// closes it only when no course request follows.
			if (msg.arg1 == 589953) {
				LoadingDialog.dismissLoading();
			}
			super.handleMessage(msg);
			switch (msg.arg1) {
			// 获取培养项目列表
			case 589952:
				if (msg.arg2 != 0) {
					LoadingDialog.dismissLoading();
					String strMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), strMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					// An empty list closes the loading dialog, shows the no-data view and returns.
					activity.trainIds = (List<NonDegreeTrainIdEntity>) msg.obj;
					if (activity.trainIds == null
							|| activity.trainIds.isEmpty()) {
						LoadingDialog.dismissLoading();
						activity.noDataLayout.setVisibility(View.VISIBLE);
						activity.dataLayout.setVisibility(View.GONE);
						return;
					}
					// pageIndex selects which training project is shown and must index trainIds.
					// courseId receives the train id, which CourseItemClickHandler later sends as
					// trainId.
					activity.courseId = activity.trainIds.get(activity.pageIndex).getTrainId();
					activity.userProjectId = activity.trainIds.get(activity.pageIndex).getUserProjectId();
					String name = activity.trainIds.get(activity.pageIndex).getName();
					// title receives the can-study flag, which CourseItemClickHandler compares
					// with the string "true".
					activity.title = activity.trainIds.get(activity.pageIndex).getCanStudy();
					activity.professionalInfoView.setText(name);
					if (activity.courseId == null) {
						LoadingDialog.dismissLoading();
						activity.noDataLayout.setVisibility(View.VISIBLE);
						activity.dataLayout.setVisibility(View.GONE);
						activity.noDataTextView.setText("暂无培养计划进度");
					} else {
						// The loading dialog stays open here; the course-data reply closes it at
						// the top of this method.
						activity.requestNonDegreeData();
						activity.noDataLayout.setVisibility(View.GONE);
						activity.dataLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			// 获取课程列表信息
			case 589953:
				if (msg.arg2 != 0) {
					String strMsg = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), strMsg,
							Toast.LENGTH_SHORT).show();
				} else {
					NonDegreeDataEntity nonDegreeData = (NonDegreeDataEntity) msg.obj;
					Log.e("tag",nonDegreeData+"-----nonDegreeData");
					// A null body shows the no-course layout and returns; the dialog was already
					// closed above.
					if (nonDegreeData == null) {
						activity.noStudyCourseLayout.setVisibility(View.VISIBLE);
						activity.courseListView.setVisibility(View.GONE);
						return;
					}

					// 如果获取的信息实体不为为空
					CurrentProjectEntity currentProject = nonDegreeData
							.getCurrentProject();
					
					// 设置培养时间
					if (currentProject != null) {
						
						// Reached only with a non-null current project. With a null one nothing
						// below runs, and the views keep whatever they showed before.
						String startTime = currentProject.getStartDate();
						String endTime = currentProject.getEndDate();
						// Only the text before the first space is kept: "X Y" becomes "X". A value
						// with no space is kept whole, because split then returns one element.
						String[] startArray = startTime.split(" ");
						String[] endArray = endTime.split(" ");
						startTime = startArray[0];
						endTime = endArray[0];
						activity.trainTimeView.setText(String.format(activity.getString(R.string.course_train_time),
								startTime, endTime));
						
						
						//如果考核说明为空，显示无考核信息状态
						String assessmentContext = currentProject
								.getAssessmentContext();
						String progressContext = currentProject
								.getProgressContext();
						// Blank assessment text shows only the no-assessment layout. Otherwise the
						// display score decides: the literal "考核未完成" shows the incomplete layout,
						// and anything else shows the credit layout.
						if (StringUtils2.isBlank(assessmentContext)) {
							activity.noAssessLayout.setVisibility(View.VISIBLE);
							activity.creditLayout.setVisibility(View.GONE);
							activity.noCompleteLayout.setVisibility(View.GONE);
						} else {
							activity.noAssessLayout.setVisibility(View.GONE);
							//设置课程学分
							if("考核未完成".equals(currentProject.getDisplayScore())){
								activity.creditLayout.setVisibility(View.GONE);
								activity.noCompleteLayout.setVisibility(View.VISIBLE);
							} else {
								activity.creditLayout.setVisibility(View.VISIBLE);
								activity.noCompleteLayout.setVisibility(View.GONE);
							    String str = String.format(activity.getString(R.string.course_score),
										currentProject.getDisplayScore());
								SpannableStringBuilder builder = new SpannableStringBuilder(str);
								// The score's own length sets the enlarged span, so the
								// course_score format must start with the score. For a score "85",
								// characters 0 to 2 are drawn at twice the size.
								builder.setSpan(new RelativeSizeSpan(2F), 0, currentProject.getDisplayScore().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								// The last "分" in the text is recoloured. The span covers one
								// character because that string has length 1, and the formatted
								// text must contain it or lastIndexOf gives -1.
								builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_555555)), str.lastIndexOf("分"), str.lastIndexOf("分")+String.valueOf("分").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								activity.creditView.setText(builder);
							}
						}
						//判断是否有进度
						if (StringUtils2.isBlank(progressContext)) {
			                //设置没有进度
							activity.progressBar.setNoProgress();
						} else {
							// Runs only for non-blank progress text; blank text calls
							// setNoProgress instead.
							activity.progressBar.setProgress(currentProject.getProgress(),5F);
						}
						String conditionState = currentProject.getExecuteStateName();

			        	// Only the exact state "进行中" gets the course_study_condition background.
			        	// Any other value, null included, gets course_study_complete, and the same
			        	// text is shown on the badge.
			        	if ("进行中".equals(conditionState)) {
			        		activity.conditionView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.course_study_condition));
			    		} else {
			    			activity.conditionView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.course_study_complete));
			    		}
			        	activity.conditionView.setText(conditionState);
			        	
			        	//课程列表
			        	final List<CourseListEntity> courseList = currentProject.getCourseList();
						activity.noStudyCourseLayout.setVisibility(View.GONE);
						activity.courseListView.setVisibility(View.VISIBLE);
						// The same list goes to the adapter and the click handler, so a tapped
						// position indexes the same entries. The state string becomes the
						// handler's status.
						CourseAdapter adapter = new CourseAdapter(courseList, activity);
						activity.courseListView.setAdapter(adapter);
						adapter.setOnItemClickListener(new CourseItemClickHandler(this, courseList, conditionState));
					}
				}
				break;
			}
		}
	}
