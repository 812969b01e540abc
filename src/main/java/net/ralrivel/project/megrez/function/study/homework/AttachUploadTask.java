/*
 * Sends each local attachment of the homework being written to the file server, one request per
 * file, and records how many uploads to expect. Images (jpg, jpeg, png) go through the image
 * upload and other files through the file upload. Both reply to the activity's uploadHandler
 * tagged 589860, which counts successes against the expected total and submits the homework when
 * they match. Remote attachments and local entries with a blank path are skipped.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.entity.HomeworkAttachDataEntity;
import net.ralrivel.project.megrez.entity.HomeworkUploadAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.EnvironmentConfig;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class AttachUploadTask implements Runnable {
    final HomeworkWriteActivity activity;

    AttachUploadTask(HomeworkWriteActivity homeworkwriteactivity) {
        activity = homeworkwriteactivity;
    }

    @Override
    public void run() {
    	// A new entity replaces any earlier counters, so a second submit starts its own count
    	// instead of adding to the last one.
    	activity.uploadAttachEntity = new HomeworkUploadAttachEntity();
    	activity.uploadAttachEntity.setAttachList(activity.attachList);
        for (NoticeAttachEntity entity : activity.attachList) {
            if (entity.getIsLocal() == BooleanEnum.True.getValue() && !StringUtils2.isBlank(entity.getLocalUrl())) {

            	// A missing file sends no upload, so the submit stops there as failed and no
            	// final submit follows.
            	activity.uploadAttachEntity.setLocalAttachTotalCount(activity.uploadAttachEntity.getLocalAttachTotalCount() + 1);
                // Form fields sent with the file; asyCode is the UUID given to the attachment when
                // it was picked.
                Map<String, String> map = new HashMap<String, String>();
                User user = UserSession.getInstance().getCurrentUser();
                // userId is left out when no user is in session.
                if (user != null) {
                    map.put("userId", user.getUserId());
                }
                map.put("asyCode", entity.getAsyCode());
                map.put("homeworkId", activity.homeworkId);
                File file = new File(entity.getLocalUrl());
                if (file.exists()) {
                    if (entity.getFileType() == FileTypeEnum.Jpg.getValue() 
                    		|| entity.getFileType() == FileTypeEnum.Jpeg.getValue() 
                    		|| entity.getFileType() == FileTypeEnum.Png.getValue()) {// 图片
                        // The upload completes asynchronously. Because this task and uploadHandler
                        // both run on the UI thread, no reply is handled until this loop ends, so
                        // the expected total is final before any reply is compared with it.
                        HttpRequestHelper.uploadImage(EnvironmentConfig.getInstance()
                        		.getFileUrl(), activity.uploadHandler, 589860, "homeworkAttach", file, map, HomeworkAttachDataEntity.class);
                    } else {
                        HttpRequestHelper.uploadFile(EnvironmentConfig.getInstance()
                        		.getFileUrl(), activity.uploadHandler, 589860, "homeworkAttach", file, map, HomeworkAttachDataEntity.class);
                    }
                } else {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
}
