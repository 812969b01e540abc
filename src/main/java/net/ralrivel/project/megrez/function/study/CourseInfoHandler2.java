/*
 * Handles the result of a background course load for ActivityStudyDetail2 on the main thread and
 * fills that activity's course screen. handleMessage first dismisses the loading dialog. For the
 * course-info message it then either shows an error toast or writes the course entity, adapters
 * and list contents straight into the activity's fields and views. Topics are split in two: a flat
 * list of videos taken from virtual topics, shown in a recycler view, and real chapters, sorted by
 * sequence and shown in an expandable list. The adapters and the listeners attached to them share
 * the same list instances, and the last-watched video is marked in those lists before the adapters
 * are built.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseTeacherListEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.adapter.StudyDetailAdapter;
import net.ralrivel.project.megrez.function.study.adapter.TeacherIntroAdapter;
import net.ralrivel.project.megrez.function.study.adapter.VideoStudyAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.ListViewUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class CourseInfoHandler2 extends Handler {
	/**
	 * Activity whose fields and views this handler writes; all of the course screen's state lives
	 * there, not here.
	 */
	final ActivityStudyDetail2 activity;

	CourseInfoHandler2( ActivityStudyDetail2 studyDetail ) {
		super();
		this.activity = studyDetail;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		// Runs before the switch, so every message, including unhandled arg1 values and failures,
		// closes the loading dialog.
		LoadingDialog.dismissLoading();
		switch(msg.arg1){
			//课程信息返回
			case 589908:
				// An arg2 of 0 means success and obj carries the course entity; any other value
				// means obj is the error text shown in the toast below.
				if (msg.arg2 == 0) {
					activity.courseInfo = (StudyCourseInfoDetailEntity) msg.obj;
					// A null course hides both the intro and the chapter area and shows their
					// empty layouts; the break leaves the switch and skips the rest.
					if (activity.courseInfo == null) {
						activity.introScrollView.setVisibility(View.GONE);
						activity.teacherNoDataLayout.setVisibility(View.VISIBLE);
						activity.courseLayout.setVisibility(View.GONE);
						activity.courseNoDataLayout.setVisibility(View.VISIBLE);
						break;
					}
					String courseContent = null;
					// The summary is HTML and is turned into plain text; it stays null when blank,
					// so the intro check below treats it as absent.
					if (StringUtils2.isNotBlank(activity.courseInfo.getCourseSummary())) {
						courseContent = Html.fromHtml(activity.courseInfo.getCourseSummary()).toString();
					}
					List<StudyCourseTeacherListEntity> teacherList = activity.courseInfo.getTeacherList();
					// && binds tighter than ||, so the intro is shown when there is at least one
					// teacher or when the summary text is non-empty; for example, no teachers but
					// a summary still shows it.
					if (teacherList != null && !teacherList.isEmpty() || !StringUtils2.isEmpty(courseContent)) {
						activity.introScrollView.setVisibility(View.VISIBLE);
						activity.teacherNoDataLayout.setVisibility(View.GONE);
					} else {
						activity.introScrollView.setVisibility(View.GONE);
						activity.teacherNoDataLayout.setVisibility(View.VISIBLE);
					}
					if (teacherList != null && !teacherList.isEmpty()) {
						activity.teacherAdapter = new TeacherIntroAdapter(activity, teacherList);
						activity.teacherListView.setAdapter(activity.teacherAdapter);
						ListViewUtils.getListViewHeight(activity.teacherListView);
					}
					activity.courseNameView.setText(activity.courseInfo.getCourseName());
					activity.courseContentView.setText(courseContent);
					activity.courseList = activity.courseInfo.getTopicList();
					List<StudyCourseListDetailEntity> parentNodeMap = new ArrayList<StudyCourseListDetailEntity>();
					List<StudyCourseVideoListEntity> videoList = new ArrayList<StudyCourseVideoListEntity>();
					if (activity.courseList != null && !activity.courseList.isEmpty()) {
						// Becomes true if any topic has at least one video; it decides whether the
						// cache button is enabled.
						boolean isShowCache = false;
						for (StudyCourseListDetailEntity courseList : activity.courseList) {
							List<StudyCourseVideoListEntity> childVideoList = courseList.getVideoList();
							if (childVideoList != null && !childVideoList.isEmpty())
								isShowCache = true;
							// Virtual topics are not shown as chapters: their videos go into the
							// flat root list, and every other topic is kept as a chapter for the
							// expandable list.
							if (courseList.getIsVirtual() == BooleanEnum.True.getValue()) {
								if (childVideoList != null)
									videoList.addAll(childVideoList);
							} else
								parentNodeMap.add(courseList);

						}
						//如果没有子节点，就代表下面没有视频可缓存（显示不可用图标）
						activity.cacheButton.setImageResource(isShowCache ? R.mipmap.study_cache : R.mipmap.study_cache_gray);
						activity.cacheButton.setClickable( isShowCache);
						//设置看课总时长
						activity.watchTimeView.setText(
								String.format(
										activity.getString(R.string.study_watch_time),
										DateUtils.formatDuration(activity.courseInfo.getCourseWatchLength()),
										DateUtils.formatDuration(activity.courseInfo.getRequiredVideoLength())));
						//根据最近学习视频ID确定上次学习位置
						StudyCourseVideoListEntity playedVideo = null;
						// The start point depends on how the screen was opened: the course's
						// recent video by default, the history entry's video id, or otherwise the
						// cached video's id; when that entity is null, the placeholder has no id
						// set.
						if (activity.playType == activity.PLAY_TYPE_DEFAULT) {
							playedVideo = activity.courseInfo.getRecentVideo();
						} else if (activity.playType == activity.PLAY_TYPE_HISTORY) {
							playedVideo = new StudyCourseVideoListEntity();
							if (activity.historyEntity != null)
								playedVideo.setId(activity.historyEntity.getVideoId());
						}
						else{
							playedVideo = new StudyCourseVideoListEntity();
							if (activity.cacheVideoEntity != null)
								playedVideo.setId(activity.cacheVideoEntity.getVideoId());
						}
						//根节点视频列表
						if (videoList != null && !videoList.isEmpty()) {
							activity.levelRecyclerView.setVisibility(View.VISIBLE);
							// Every root video gets the activity's course version id before the
							// adapter and the click selector use it.
							if (videoList != null && !videoList.isEmpty()) {
								for (StudyCourseVideoListEntity video : videoList)
									video.setCourseVersionId(activity.courseVersionId);
							}
							// The last-watched video is marked before the adapter is created, so
							// the first bind already shows it; this call passes false, while a tap
							// in StudyVideoSelector passes true.
							if (playedVideo != null) {
								activity.markPlayingVideo(videoList, parentNodeMap,
										playedVideo.getId(), false);
							}
							// The selector shares videoList and parentNodeMap with the adapter, so
							// a tapped index resolves against the same list the row came from.
							activity.videoAdapter = new VideoStudyAdapter(activity, videoList,
									new StudyVideoSelector(this, videoList, parentNodeMap));
							activity.levelRecyclerView.setAdapter(activity.videoAdapter);
						} else {
							activity.levelRecyclerView.setVisibility(View.GONE);
						}
						//父节点下子节点列表
						if (parentNodeMap != null && !parentNodeMap.isEmpty()) {
							//List配置courseVersionId
							for (StudyCourseListDetailEntity model : parentNodeMap) {

								// Chapter videos get the same course version id as the root
								// videos.
								List<StudyCourseVideoListEntity> childMap = model.getVideoList();

								if (childMap != null && !childMap.isEmpty()) {
									for (StudyCourseVideoListEntity child : childMap) {
										child.setCourseVersionId(activity.courseVersionId);

									}
								}

							}
							// Sorting by ascending sequence happens before the playing video is
							// located and before the adapter is built, so both see the same
							// chapter order.
							Collections.sort(parentNodeMap, new SequenceComparator4(this));
							int groupPostion = 0;
							if (playedVideo != null) {
								groupPostion = activity.markPlayingVideo(videoList, parentNodeMap,
										playedVideo.getId(), false);
							}

							activity.chapterAdapter = new StudyDetailAdapter(activity, parentNodeMap);

							activity.expandableListView.setAdapter(activity.chapterAdapter);
							// All three listeners share parentNodeMap with the adapter, and the
							// child listener also gets videoList, so the positions they receive
							// index into the same lists.
							activity.expandableListView.setOnGroupExpandListener(new CourseGroupExpandListener( this, parentNodeMap));
							activity.expandableListView.setOnGroupClickListener(new CourseGroupClickListener( this, parentNodeMap));
							activity.expandableListView.setOnChildClickListener(new VideoChildClickListener( this, parentNodeMap, videoList));
							// The index returned by markPlayingVideo picks the group to expand; a
							// negative value leaves every group collapsed.
							if (groupPostion >= 0) {
								activity.expandableListView.expandGroup(groupPostion);
							}
						}
					} else {
						// With no topics at all, the chapter area shows its empty layout and the
						// cache button is greyed out and not clickable.
						activity.courseLayout.setVisibility(View.GONE);
						activity.courseNoDataLayout.setVisibility(View.VISIBLE);

						activity.cacheButton.setImageResource(R.mipmap.study_cache_gray);
						activity.cacheButton.setClickable( false);
					}
				} else {
					// On failure obj is cast to a String message, shown through the application
					// context rather than the activity.
					String errorMessage = (String) msg.obj;
					Toast.makeText(MegrezApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}


}
