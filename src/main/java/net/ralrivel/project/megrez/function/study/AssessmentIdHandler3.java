/*
 * Handles the reply to an assessment id request. On a success reply it stores the returned id on
 * the study detail screen and saves a local assessment row built from the current user and the
 * course version, video and resource ids given at construction. A failure reply is only logged,
 * replies with other codes are ignored, and nothing is retried here.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Map;

import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.AssessmentDao;

class AssessmentIdHandler3 extends Handler {
    final ActivityStudyDetail detail;
    final String courseVersionId;
    final String videoId;
    final String resourceId;
    final AssessmentDao dao;

    AssessmentIdHandler3(ActivityStudyDetail detail,
                         String courseVersionId, String videoId, String resourceId,
                         AssessmentDao dao) {

        this.detail = detail;
        this.courseVersionId = courseVersionId;
        this.videoId = videoId;
        this.resourceId = resourceId;
        this.dao = dao;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.arg1) {
            case 589909:
                // An arg2 of zero marks success. Any other value is treated as failure, and
                // msg.obj is logged as the error detail.
                if (msg.arg2 == 0) {
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // A success reply with a null map leaves assessmentId as it was, so the log
                    // below then prints whatever id the screen already held.
                    if (map != null) {
                        detail.assessmentId = map.get("id");
                        StudyCourseAssessmentEntity entity = new StudyCourseAssessmentEntity();
                        entity.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
                        entity.setCourseVersionId(courseVersionId);
                        entity.setVideoId(videoId);
                        entity.setResourceId(resourceId);
                        entity.setAssessmentId(detail.assessmentId);
                        //将考核记录保存到本地数据库
                        try {
                            dao.save(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i(ActivityStudyDetail.tag, "网络获取考核id成功：mCurrentAssessmentId=" + detail.assessmentId);
                } else {
                    Log.i(ActivityStudyDetail.tag, "网络获取考核id失败!" + msg.obj);
                }
                break;
        }
    }
}
