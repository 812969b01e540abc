/*
 * Callback for an assessment id query issued through UploadCourseRecordService. A nonblank id is
 * set on the entity, saved locally and followed by a watch record upload. Failures query again
 * through the service and count attempts in a static counter shared by every instance.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Map;

import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;

class UploadAssessmentCallback implements ApiCallback {
    final UploadCourseRecordService service;
    final StudyCourseAssessmentEntity entity;

    UploadAssessmentCallback(UploadCourseRecordService service, StudyCourseAssessmentEntity entity) {

        this.service = service;
        this.entity = entity;

    }

    @Override
    public void onSuccess(String url, Map<String, String> headers, ApiResponse response, Object data) {
        // Any success clears the shared retry counter, even when no id is found.
        UploadCourseRecordService.retryCount = 0;
        Map<String, String> map = (Map<String, String>) data;
        if (map != null) {
            String id = map.get("id");
            // A null or whitespace-only id returns here without saving or uploading.
            if (id == null || id.trim().isEmpty()) {
                return;
            }
            entity.setAssessmentId(id);
            service.saveLocally(entity);
            //向服务器提交观看记录数据
            service.uploadWatchRecord(entity);
        }

    }

    @Override
    public void onFailure(String url, ApiResponse response) {
        // The counter is bumped after each new query, so queries repeat while it is 0 to 3. The
        // fifth consecutive failure finds 4, resets it to 0 and stops.
        if (UploadCourseRecordService.retryCount > 3) {
            UploadCourseRecordService.retryCount = 0;
        } else {
            service.queryAssessment(entity);
            UploadCourseRecordService.retryCount++;
        }
    }
}
