/*
 * Reacts to a tap on a row of the non-degree course list. When the activity's title flag equals
 * the string "true", it opens ActivityStudyDetail for the tapped course with the activity's
 * project and train ids. Otherwise it shows one of two toasts chosen by the status captured when
 * NonDegreeHandler built the list.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.Intent;

import java.util.List;

import net.ralrivel.project.megrez.entity.CourseListEntity;
import net.ralrivel.project.megrez.function.study.adapter.IndexClickListener;

class CourseItemClickHandler implements IndexClickListener {
			final NonDegreeHandler handler;
			/**
			 * Raw list whose entries are cast to CourseListEntity; the tapped position must index
			 * it.
			 */
			final List courseList;
			final String status;
			CourseItemClickHandler(NonDegreeHandler handler, List courseList, String status){
				this.handler=handler;
				this.courseList=courseList;
				this.status=status;
			}
			@Override
			public void onIndexClick(int position) {
				if ("true".equals(handler.activity.title)) {
					Intent intent = new Intent(handler.activity, ActivityStudyDetail.class);
					intent.putExtra("courseVersionId", ((CourseListEntity) courseList.get(position)).getCourseVersionId());
					intent.putExtra("courseName", ((CourseListEntity) courseList.get(position)).getCourseVersionName());
					intent.putExtra("courseImagePath", ((CourseListEntity) courseList.get(position)).getCourseImgPath());
					intent.putExtra("userProjectId", handler.activity.userProjectId);
					intent.putExtra("trainId", handler.activity.courseId);
					handler.activity.startActivity(intent);
				} else {
					// Any status other than the literal "已结束", null included, gets the second
					// toast.
					if ("已结束".equals(status)) {
						handler.activity.showLogoToast("课程已学完了，不必再上这门课了");
					} else {
						handler.activity.showLogoToast("课程还未开始，等开始再看吧！");
					}
				}
			}
		}
