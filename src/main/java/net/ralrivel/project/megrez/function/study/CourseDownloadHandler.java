/*
 * Main-thread handler for StudyCourseDownLoadActivity that switches on arg1. For each case, an
 * arg2 of 0 means success, and on failure obj is a String shown as a toast. The course-detail case
 * tags every topic's videos with the topic name, course version and course name. It gathers
 * virtual topics' videos for the level view and sorts non-virtual topics by sequence for the
 * expandable list, then installs adapters and listeners. The download case takes a map from
 * resource id to file URL and records each video as Downloading through one shared VideoDao. It
 * then starts a FileDownloader that reports to a VideoDownloadHandler carrying that video's ids
 * and paths.
 */
package net.ralrivel.project.megrez.function.study;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseInfoDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.adapter.DownloadAdapter;
import net.ralrivel.project.megrez.function.study.adapter.VideoDownloadAdapter;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.FileDownloader;

/**
 * Keeps the activity whose courseInfo, adapters and views are written here; listeners and
 * callbacks created by this handler reach the activity through it.
 */
class CourseDownloadHandler extends Handler {
    final StudyCourseDownLoadActivity activity;


    CourseDownloadHandler(StudyCourseDownLoadActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for any message, even an unmatched arg1, so every reply clears the loading
        // indicator.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589908: {
                if (msg.arg2 == 0) {//成功
                    StudyCourseInfoDetailEntity entity = (StudyCourseInfoDetailEntity) msg.obj;
                    // Assigned even when null, in which case the check below skips all view setup
                    // and existing adapters stay.
                    activity.courseInfo = entity;
                    if (activity.courseInfo != null) {
                        List<StudyCourseListDetailEntity> dataList = activity.courseInfo.getTopicList();
                        // groups will hold the non-virtual topics for the expandable list; levels
                        // will hold the videos taken from virtual topics.
                        final List<StudyCourseListDetailEntity> groups = new ArrayList<>();
                        final List<StudyCourseVideoListEntity> levels = new ArrayList<>();
                        for (StudyCourseListDetailEntity courseDetailList : dataList) {
                            // Example: topics A (virtual, 2 videos), B (not virtual) and C
                            // (virtual, 1 video) end with levels holding 3 videos and groups
                            // holding only B.
                            if (courseDetailList.getIsVirtual() == BooleanEnum.True.getValue()) {
                                // A virtual topic without a video list adds nothing. Videos from
                                // several virtual topics all land in the same list.
                                if (courseDetailList.getVideoList() == null) {
                                    continue;
                                }
                                levels.addAll(courseDetailList.getVideoList());

                                if (levels != null && !levels.isEmpty()) {
                                    // This walks only this topic's videos, so videos pooled from
                                    // earlier virtual topics keep their own group name.
                                    for (StudyCourseVideoListEntity courseVideoListEntity : courseDetailList.getVideoList()) {
                                        courseVideoListEntity.setGroupName(courseDetailList.getName());
                                        courseVideoListEntity.setCourseVersionId(activity.courseVersionId);
                                        // Course name is set on the entity here as well as in the
                                        // non-virtual branch, so every tagged video carries it.
                                        courseVideoListEntity.setCourseName(activity.courseName);
                                    }
                                }

                                // Bypasses groups.add, so virtual topics never show as expandable
                                // groups.
                                continue;
                            } else {
                                // The topic is added as a group below even if this list is null or
                                // empty; only the tagging is skipped.
                                List<StudyCourseVideoListEntity> vlist = courseDetailList.getVideoList();
                                if (vlist != null && !vlist.isEmpty()) {
                                    for (StudyCourseVideoListEntity courseVideoListEntity : vlist) {
                                        courseVideoListEntity.setGroupName(courseDetailList.getName());
                                        courseVideoListEntity.setCourseVersionId(activity.courseVersionId);
                                        courseVideoListEntity.setCourseName(activity.courseName);

                                    }
                                }

                            }
                            groups.add(courseDetailList);

                        }

                        // Made visible only when virtual topics supplied videos; otherwise the
                        // level view keeps its current visibility.
                        if (levels != null && !levels.isEmpty()) {
                            activity.courseLevelView.setVisibility(View.VISIBLE);

                            activity.videoAdapter = new VideoDownloadAdapter(activity, levels);
                            activity.courseLevelView.setAdapter(activity.videoAdapter);
                        }
                        if (groups != null && !groups.isEmpty()) {
                            // Sorting before building the adapter keeps adapter group positions
                            // identical to indexes into groups, which GroupClickListener2 uses.
                            Collections.sort(groups, new SequenceComparator2(this));
                            activity.selectionAdapter = new DownloadAdapter(activity, groups);
                            activity.downloadExpandList.setAdapter(activity.selectionAdapter);

                            // Receives the same sorted list instance the adapter displays, so
                            // groupPosition indexes it directly.
                            activity.downloadExpandList.setOnGroupClickListener(new GroupClickListener2(this, groups));

                            activity.downloadExpandList.setOnChildClickListener(activity.selectionAdapter);
                        }
                    }
                } else {//失败
                    String desc = (String) msg.obj;
                    Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 589896: {
                if (msg.arg2 == 0) {//成功
                    //handle file downloading and save to studyFilesDir
                    @SuppressWarnings("unchecked")
                    HashMap<String, String> urlMap = (HashMap<String, String>) msg.obj;

                    // A single VideoDao is shared by every video in this message and passed to
                    // each VideoDownloadHandler.
                    VideoDao videoDao = new VideoDao(activity);
                    for (Map.Entry<String, String> item : urlMap.entrySet()) {
                        String resourceId = item.getKey();
                        String fileUrl = item.getValue();
                        StudyCourseVideoListEntity courseVideoListEntity = activity.findVideoEntity(resourceId);
                        String fileName = activity.getFileName(fileUrl);
                        String fileNameWithoutExtension = activity.getFileNameWithoutExtension(fileUrl);
                        // Each video gets a folder under studyFilesDir named by
                        // getFileNameWithoutExtension, ending in a slash so that saveDir +
                        // fileName is the file path later.
                        String saveDir = AppConstants.studyFilesDir + fileNameWithoutExtension + "/";
                        boolean isExist = false;
                        try {
                            // Rows are matched on video id, resource id and course version. A new
                            // row is saved as Downloading, and an existing row only has its
                            // download_state set back to Downloading.
                            isExist = videoDao.exists(courseVideoListEntity.getId(), resourceId, activity.courseVersionId);
                            if (!isExist) {
                                //存储到数据库
                                StudyCourseVideoListEntity video = new StudyCourseVideoListEntity();
                                video.setName(courseVideoListEntity.getName());
                                video.setResourceId(resourceId);
                                video.setVideoUrl(fileUrl);
                                video.setLocalPath(saveDir);
                                video.setGroupName(courseVideoListEntity.getGroupName());
                                // Requires a current user in the session manager; any exception in
                                // this block is caught below.
                                video.setUserId(activity.sessionManager.getCurrentUser().getUserId());
                                video.setCourseName(activity.courseName);
                                video.setCourseVersionId(activity.courseVersionId);
                                video.setVideoId(courseVideoListEntity.getId());
                                video.setDownloadState(DownloadStateEnum.Downloading.getValue());
                                videoDao.save(video);
                            } else {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("download_state", DownloadStateEnum.Downloading.getValue());
                                videoDao.updateVideo(courseVideoListEntity.getId(), resourceId, activity.courseVersionId, contentValues);
                            }

                        } catch (Exception e) {
                            // Failures while writing the row are only printed, and the download
                            // below still proceeds.
                            e.printStackTrace();
                        }


                        FileDownloader fileDownloader = new FileDownloader(fileUrl, saveDir);
                        // The file named fileName is fetched into saveDir. VideoDownloadHandler
                        // gets the entity, DAO, ids and paths so it can update the same row and
                        // parse the saved file.
                        fileDownloader.download(fileName, new VideoDownloadHandler(this, courseVideoListEntity, videoDao, resourceId, fileName, saveDir, fileUrl));
                    }

                } else {//失败
                    String desc = (String) msg.obj;
                    Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }
}
