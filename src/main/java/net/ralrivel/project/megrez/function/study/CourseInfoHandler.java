/*
 * Handles two kinds of replies for the study detail screen, told apart by arg1: course info
 * (589908) and the exam list (589911). For course info it fills the teacher intro, course name,
 * summary and watch-time text. It then splits the topic list into a flat video list from virtual
 * chapters and a sorted list of real chapters. Using the play type, it picks the video to
 * highlight and wires adapters plus the click, expand and select listeners, all sharing those two
 * lists. For the exam list it shows an ExamListAdapter or the empty layout. In both cases an arg2
 * other than 0 shows msg.obj as a toast.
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
import net.ralrivel.project.megrez.entity.ExamEntity;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseTeacherListEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.adapter.ExamListAdapter;
import net.ralrivel.project.megrez.function.study.adapter.StudyDetailAdapter;
import net.ralrivel.project.megrez.function.study.adapter.TeacherIntroAdapter;
import net.ralrivel.project.megrez.function.study.adapter.VideoStudyAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;
import net.ralrivel.project.megrezlib.util.ListViewUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 功能描述：课程信息异步请求
 */
class CourseInfoHandler extends Handler {
    /**
     * Activity whose views and fields this handler writes; every listener it creates reaches the
     * activity through this field.
     */
    final ActivityStudyDetail3 activity;

    CourseInfoHandler(ActivityStudyDetail3 studyDetail3) {
        this.activity = studyDetail3;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed before the switch, so it closes on every message,
        // including arg1 values neither case handles.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589908:
                if (msg.arg2 == 0) {
                    activity.courseInfo = (StudyCourseInfoDetailEntity) msg.obj;
                    // A successful reply with a null object hides both the teacher area and the
                    // chapter area and shows their no-data layouts.
                    if (activity.courseInfo == null) {
                        activity.scrollView.setVisibility(View.GONE);
                        activity.teacherNoDataLayout.setVisibility(View.VISIBLE);
                        activity.courseLayout.setVisibility(View.GONE);
                        activity.courseNoDataLayout.setVisibility(View.VISIBLE);
                    } else {

                        // summary stays null when the course summary is blank. Otherwise
                        // Html.fromHtml strips the markup, so the TextView gets plain text.
                        String summary = null;
                        if (StringUtils2.isNotBlank(activity.courseInfo.getCourseSummary())) {
                            summary = Html.fromHtml(activity.courseInfo.getCourseSummary()).toString();
                        }
                        List<StudyCourseTeacherListEntity> teacherListEntities = activity.courseInfo.getTeacherList();
                        // The teacher/summary scroll area is hidden only when there are no
                        // teachers and the summary is also blank; a summary alone is enough to
                        // show it.
                        if ((teacherListEntities ==null ||teacherListEntities.isEmpty()) && StringUtils2.isBlank(summary)) {
                            activity.scrollView.setVisibility(View.GONE);
                            activity.teacherNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.scrollView.setVisibility(View.VISIBLE);
                            activity.teacherNoDataLayout.setVisibility(View.GONE);

                        }
                        if (teacherListEntities !=null && !teacherListEntities.isEmpty()) {
                            activity.teacherAdapter = new TeacherIntroAdapter(activity, teacherListEntities);
                            activity.teacherIntroList.setAdapter(activity.teacherAdapter);
                            ListViewUtils.getListViewHeight(activity.teacherIntroList);
                        }
                        activity.courseNameText.setText(activity.courseInfo.getCourseName());
                        activity.courseContentText.setText(summary);

                        activity.courseListDetails = activity.courseInfo.getTopicList();
                        final List<StudyCourseListDetailEntity> levelCourseList = new ArrayList<>();
                        final List<StudyCourseVideoListEntity> levelVideoList = new ArrayList<>();
                        // hasVideo turns true if any topic, virtual or not, has at least one
                        // video. It decides whether the cache button is enabled and coloured.
                        boolean hasVideo = false;
                        if (activity.courseListDetails != null && !activity.courseListDetails.isEmpty()) {
                            for (StudyCourseListDetailEntity entity : activity.courseListDetails) {
                                List<StudyCourseVideoListEntity> entityList = entity.getVideoList();
                                if (entityList != null && !entityList.isEmpty()) {
                                    hasVideo = true;
                                }
                                // 虚拟章节的视频直接平铺显示
                                if (entity.getIsVirtual() == BooleanEnum.True.getValue()) {
                                    if (entityList != null) {
                                        levelVideoList.addAll(entityList);
                                    }
                                } else {
                                    // Non-virtual chapters are kept whole, even when their video
                                    // list is null or empty.
                                    levelCourseList.add(entity);
                                }
                            }
                            activity.cacheButton.setImageResource(hasVideo ? R.mipmap.study_cache : R.mipmap.study_cache_gray);
                            activity.cacheButton.setClickable(hasVideo ? true : false);
                            // Fills the study_watch_time format string with the watched length and
                            // the required video length, each passed through
                            // DateUtils.formatDuration.
                            activity.watchTimeText.setText(String.format(activity.getString(R.string.study_watch_time), DateUtils.formatDuration(activity.courseInfo.getCourseWatchLength()), DateUtils.formatDuration(activity.courseInfo.getRequiredVideoLength())));
                            StudyCourseVideoListEntity videoListEntity;
                            // Picks the video to highlight. PLAY_TYPE_COURSE uses the server's
                            // recent video, which may be null. PLAY_TYPE_HISTORY and every other
                            // type use a placeholder entity that carries only an id, and that id
                            // stays null when historyVideo or localVideo is null.
                            if (activity.playType == ActivityStudyDetail3.PLAY_TYPE_COURSE) {
                                videoListEntity = activity.courseInfo.getRecentVideo();
                            } else if (activity.playType == ActivityStudyDetail3.PLAY_TYPE_HISTORY) {
                                videoListEntity = new StudyCourseVideoListEntity();
                                if(activity.historyVideo != null){
                                videoListEntity.setId(activity.historyVideo.getVideoId());
                                }
                            } else {
                                videoListEntity = new StudyCourseVideoListEntity();
                                if(activity.localVideo != null){
                                    videoListEntity.setId(activity.localVideo.getVideoId());
                                }
                            }

                            // levelVideoList is never null here; only emptiness decides whether
                            // the flat recycler is shown.
                            if (levelVideoList != null && !levelVideoList.isEmpty()) {
                                activity.courseLevelRecycler.setVisibility(View.VISIBLE);
                                if (levelVideoList != null && !levelVideoList.isEmpty()) {
                                    for (StudyCourseVideoListEntity entity : levelVideoList) {
                                        // Each flat video gets the activity's course version id
                                        // before the adapter is built.
                                        entity.setCourseVersionId(activity.courseVersionId);
                                    }
                                }
                                if (videoListEntity != null) {
                                    // Called with false here, while the click listeners pass true;
                                    // the return value is not used on this path.
                                    activity.updatePlayingState(levelVideoList, levelCourseList, videoListEntity.getId(), false);
                                }
                                // VideoSelectCallback receives both lists, so a tap in the flat
                                // list also refreshes the playing state inside the chapters.
                                activity.courseListAdapter = new VideoStudyAdapter(activity, levelVideoList, new VideoSelectCallback(this, levelVideoList, levelCourseList));
                                activity.courseLevelRecycler.setAdapter(activity.courseListAdapter);
                            } else {
                                activity.courseLevelRecycler.setVisibility(View.GONE);
                            }

                            if (levelCourseList != null && !levelCourseList.isEmpty()) {
                                // Defaults to 0, so the first chapter opens when there is no video
                                // to highlight; a negative result from updatePlayingState leaves
                                // every group collapsed.
                                int expandPosition = 0;

                                for (StudyCourseListDetailEntity entity : levelCourseList) {
                                    List<StudyCourseVideoListEntity> videoList = entity.getVideoList();
                                    if (videoList != null && !videoList.isEmpty()) {
                                        for (StudyCourseVideoListEntity videoListEntity1 : videoList) {
                                            videoListEntity1.setCourseVersionId(activity.courseVersionId);
                                        }
                                    }
                                }
                                // Chapters are sorted by sequence before updatePlayingState and
                                // before the adapter is built. The returned group index and the
                                // positions the listeners receive therefore refer to the sorted
                                // order.
                                Collections.sort(levelCourseList,new SequenceComparator(this));
                                if (videoListEntity != null) {
                                    // The value returned here is the index of the group to expand
                                    // below.
                                    expandPosition = activity.updatePlayingState(levelVideoList, levelCourseList, videoListEntity.getId(), false);
                                }
                                activity.courseExpandAdapter = new StudyDetailAdapter(activity, levelCourseList);
                                activity.expandList.setAdapter(activity.courseExpandAdapter);
                                // All three listeners share levelCourseList with the adapter, so
                                // the group positions they receive index into it directly.
                                activity.expandList.setOnGroupExpandListener(new GroupExpandListener(this, levelCourseList));
                                activity.expandList.setOnGroupClickListener(new GroupClickListener(this, levelCourseList));
                                activity.expandList.setOnChildClickListener(new ChildClickListener(this, levelCourseList, levelVideoList));
                                if (expandPosition >= 0) {
                                    activity.expandList.expandGroup(expandPosition);
                                }
                            }
                        } else {
                            // A null or empty topic list shows the chapter no-data layout and
                            // greys out and disables the cache button.
                            activity.courseLayout.setVisibility(View.GONE);
                            activity.courseNoDataLayout.setVisibility(View.VISIBLE);
                            activity.cacheButton.setImageResource(R.mipmap.study_cache_gray);
                            activity.cacheButton.setClickable(false);
                        }
                    }
                } else {
                    // On failure msg.obj must be a String; it is toasted with the application
                    // context, not the activity.
                    String errorMessage = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            case 589911:
                if (msg.arg2 == 0) {
                    // Unchecked cast: obj must be a list of ExamEntity or null.
                    List<ExamEntity> examList = (List<ExamEntity>) msg.obj;
                    if (examList != null && !examList.isEmpty()) {
                        activity.workNoDataLayout.setVisibility(View.GONE);
                        activity.workRecycler.setVisibility(View.VISIBLE);
                        activity.levelAdapter = new ExamListAdapter(activity, examList);
                        // The callback keeps the same examList, so positions reported by the
                        // adapter index into it.
                        activity.levelAdapter.setOnExamItemClickListener(new ExamClickCallback(this, examList));
                        activity.workRecycler.setAdapter(activity.levelAdapter);
                    } else {
                        activity.workNoDataLayout.setVisibility(View.VISIBLE);
                        activity.workRecycler.setVisibility(View.GONE);
                    }
                } else {
                    String errorMessage = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
