/*
 * Background service that uploads a locally stored video watch record for the logged-in user. Each
 * start command reads at most one record from WatchHistoryDao. If the record already carries an
 * assessment id, its watch position and length are posted. Otherwise the assessment is first
 * queried from the server, and the reply goes to a callback together with the record. saveLocally
 * stores an assessment's identifying ids through AssessmentDao.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.AssessmentDao;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;
import net.ralrivel.project.megrezlib.entity.CommonEntity;
import net.ralrivel.project.megrezlib.util.StringUtils2;

/**
 * 上传观看记录服务类<br>
 * 
 *
 */
public class UploadCourseRecordService extends Service {

    static String                         TAG        = "UploadCourseRecordService";
    static int                            retryCount = 0;
    static int                            maxRetries = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without a logged-in user nothing is uploaded; the upload methods read the current user's
        // id without a null check.
        if (UserSession.getInstance().getCurrentUser()!=null) {
            uploadPendingRecord();

        }

        // With NOT_STICKY, a killed service is not recreated until another start command arrives.
        return Service.START_NOT_STICKY;
    }

    final void uploadWatchRecord(final StudyCourseAssessmentEntity assessment) {

        // A record without an assessment id cannot be posted, so the id is looked up first.
        if (StringUtils2.isNotBlank(assessment.getAssessmentId())) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("assessmentId", assessment.getAssessmentId());
            params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
            // Integer division by 1000 drops the remainder, so a position of 125400 is sent as
            // "125".
            params.put("watchSpot", String.valueOf(assessment.getHistoryPosition() / 1000L));
            params.put("watchLength", String.valueOf(assessment.getWatchLength()));
            // The response goes, under code 589910, to an UploadRecordHandler that is given the
            // uploaded record.
            HttpRequestHelper.request(ApiMethods.uploadWatchRecord, AppConstants.apiVersion, params, new UploadRecordHandler(this, assessment), 589910, CommonEntity.class);
        } else {
            queryAssessment(assessment);
        }

    }

    final void queryAssessment(StudyCourseAssessmentEntity assessment) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("courseVersionId", assessment.getCourseVersionId());
        params.put("courseActivityId", assessment.getVideoId());
        params.put("userId", UserSession.getInstance().getCurrentUser().getUserId());
        // Identifies the assessment by course version, video id and user. The reply is delivered
        // to UploadAssessmentCallback along with the record, and UploadMapTypeToken is passed
        // alongside.
        HttpRequestHelper.getWithListener(ApiMethods.queryAssessment, AppConstants.apiVersion, params, new UploadAssessmentCallback(this, assessment), new UploadMapTypeToken(this));
    }
    
    /**
     * 本地保存Assessment<br>
     * 
     */
    final void saveLocally(StudyCourseAssessmentEntity assessment) {
        // Builds a new entity holding only the identifying ids and the current user, so watch
        // position and length are not stored here.
        StudyCourseAssessmentEntity model = new StudyCourseAssessmentEntity();
        model.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
        model.setCourseVersionId(assessment.getCourseVersionId());
        model.setVideoId(assessment.getVideoId());
        model.setResourceId(assessment.getResourceId());
        model.setAssessmentId(assessment.getAssessmentId());
        try {
            AssessmentDao assessmentDao = new AssessmentDao(this);

            assessmentDao.save(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadPendingRecord() {
        // 从数据库读取视频观看记录并上传
        WatchHistoryDao dao = new WatchHistoryDao(this);
        try {
            // Only the single record returned here is handled per start; any exception is logged
            // and the start command still returns normally.
            StudyCourseAssessmentEntity assessment = dao.queryRecord();

            if (assessment != null) {
                uploadWatchRecord(assessment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
