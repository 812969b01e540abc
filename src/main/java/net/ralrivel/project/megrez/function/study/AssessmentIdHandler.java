/*
 * Handles the reply to an assessment-id lookup for one video. On success it stores the returned id
 * on the activity and saves a local record tying that id to the current user, course version,
 * video and resource; on failure it only logs. The ids are fixed at construction, so each handler
 * instance serves the video it was created for.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Map;

import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.AssessmentDao;

class AssessmentIdHandler extends Handler {
    final ActivityStudyDetail2 activity;
    final String               courseVersionId;
    final String               videoId;
    final String               resourceId;
    final AssessmentDao        recordDao;

    AssessmentIdHandler(ActivityStudyDetail2 activity,
            String courseVersionId, String videoId,
            String resourceId, AssessmentDao recordDao) {
        this.activity = activity;
        this.courseVersionId = courseVersionId;
        this.videoId = videoId;
        this.resourceId = resourceId;
        this.recordDao = recordDao;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
        // Only arg1 589909 is acted on; arg2 0 is the success branch, and any other value is
        // logged as a failure together with msg.obj.
        case 589909:
            if (msg.arg2 == 0) {
                Map<String, String> obj = (Map<String, String>) msg.obj;
                if (obj != null) {
                    // The id is set on the activity before the save, so it stays usable even when
                    // saving the record throws; a null map keeps the previous id but still reaches
                    // the success log.
                    activity.assessmentId = obj.get("id");
                    StudyCourseAssessmentEntity record = new StudyCourseAssessmentEntity();
                    record.setUserId(UserSession.getInstance().getCurrentUser()
                            .getUserId());
                    record.setCourseVersionId(courseVersionId);
                    record.setVideoId(videoId);
                    record.setResourceId(resourceId);
                    record.setAssessmentId(activity.assessmentId);
                    try {
                        recordDao.save(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.i(ActivityStudyDetail2.TAG,
                        "网络获取考核id成功：mCurrentAssessmentId="
                                + activity.assessmentId);
            } else {
                Log.i(ActivityStudyDetail2.TAG, "网络获取考核id失败!" + msg.obj);
            }
            break;
        default:
            break;
        }
    }
}
