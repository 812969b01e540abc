/*
 * Receives the result of an assessment-id lookup and copies the returned id onto the activity. It
 * then stores a record linking the current user, course version, video, resource and that id
 * through the given DAO. The course version, video and resource ids are fixed at construction, so
 * one instance serves lookups for one video only. Only messages whose arg1 is 589909 are handled.
 * An arg2 of 0 means success, with msg.obj carrying a string map; any other arg2 is just logged
 * together with msg.obj.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Map;

import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.AssessmentDao;

/**
 * 功能描述：异步设置考核Id
 */
class AssessmentIdHandler2 extends Handler {
    /**
     * Activity whose assessmentId field this handler overwrites on success.
     */
    final ActivityStudyDetail3 activity;
    final String courseVersionId;
    final String videoId;
    final AssessmentDao dao;
    final String resourceId;

    AssessmentIdHandler2(ActivityStudyDetail3 studyDetail3, String courseVersionId, String videoId, String resourceId, AssessmentDao dao) {
        this.activity = studyDetail3;
        this.courseVersionId = courseVersionId;

        this.videoId = videoId;
        this.resourceId = resourceId;
        this.dao = dao;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
            case 589909:
                if (msg.arg2 == 0) {
                    // Unchecked cast: obj must be a Map<String, String>. A null map skips the
                    // save, but the success log below still prints whatever assessmentId the
                    // activity already held.
                    Map<String, String> jsonMap = (Map<String, String>) msg.obj;
                    if (jsonMap != null) {
                        activity.assessmentId = jsonMap.get("id");
                        StudyCourseAssessmentEntity entity = new StudyCourseAssessmentEntity();
                        entity.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
                        entity.setCourseVersionId(courseVersionId);
                        entity.setVideoId(videoId);
                        entity.setResourceId(resourceId);
                        entity.setAssessmentId(activity.assessmentId);
                        // DAO failures are printed and swallowed, so the activity keeps the new id
                        // even when the record is not stored.
                        try {
                            dao.save(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i(ActivityStudyDetail3.LOG_TAG, "网络获取考核id成功：mCurrentAssessmentId=" + activity.assessmentId);
                } else {
                    Log.i(ActivityStudyDetail3.LOG_TAG, "网络获取考核id失败!" + msg.obj);
                }
                break;
        }
    }
}
