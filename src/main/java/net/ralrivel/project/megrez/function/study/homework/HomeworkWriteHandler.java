/*
 * Receives the replies to the homework screen's network requests on the UI thread and drives the
 * submit sequence. arg1 tells which request replied: 589860 for an attachment upload, 589969 for
 * the final submit, and 589970, which on success runs the same count check as an upload. A nonzero
 * arg2 is treated as failure. The loading dialog is dismissed on failure and when the submit
 * replies.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.HomeworkAttachDataEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class HomeworkWriteHandler extends Handler {
    final HomeworkWriteActivity activity;

    HomeworkWriteHandler(HomeworkWriteActivity homeworkwriteactivity) {
        activity = homeworkwriteactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages with any other arg1 are ignored.
        switch (message.arg1) {
            // Only a successful attachment upload counts up. Any failure aborts with a toast, and
            // later successes can no longer reach the total.
            case 589860: 
            	// 多任务上传
                if (message.arg2 != 0) {
                    LoadingDialog.dismissLoading();
                    Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                	// A successful upload must carry the parsed HomeworkAttachDataEntity; a null
                	// body is treated as a failed submit.
                	HomeworkAttachDataEntity entity = (HomeworkAttachDataEntity) message.obj;
                	
                	if (entity == null) {
                		 LoadingDialog.dismissLoading();
                		 Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
                		 return;
                	} 
                	// Counts this upload. Example: with 3 local attachments, the third successful
                	// reply makes both counts 3 and triggers submitHomework.
                	activity.uploadAttachEntity.setUploadAttachTotalCount(activity.uploadAttachEntity.getUploadAttachTotalCount() + 1);
                	// 网络附件上传完毕
                	if (activity.uploadAttachEntity != null) {
                		if (activity.uploadAttachEntity.getLocalAttachTotalCount() 
                				== activity.uploadAttachEntity.getUploadAttachTotalCount()) {
                			 // The loading dialog stays up through the submit and is dismissed by
                			 // its 589969 reply.
                			 activity.submitHomework();
                        }
                    }
                     return;
                    }
                case 589969://提交作业
                	LoadingDialog.dismissLoading();
                	if (message.arg2 != 0) {	// 错误
                		// On error, obj holds the message text, which is shown with the
                		// application context.
                		String errormsg = (String) message.obj;
                		Toast.makeText(MegrezApplication.getInstance(), errormsg, Toast.LENGTH_SHORT).show();
                	}else {
                		Toast.makeText(activity, "提交成功",
        						Toast.LENGTH_SHORT).show();
                		Intent intentHomeworkActivity = new Intent();
            			// Result code 1002 tells the caller the homework was submitted; the intent
            			// carries no data.
            			activity.setResult(1002,intentHomeworkActivity);
        				activity.finish();
                	}
                    return;
                case 589970:
                	if (message.arg2 != 0) {
                		LoadingDialog.dismissLoading();
                		String errormsg = (String) message.obj;
                		Toast.makeText(MegrezApplication.getInstance(), errormsg, Toast.LENGTH_SHORT).show();
                	}else {
                		
                		// 网络附件上传完毕
                		if (activity.uploadAttachEntity != null) {
                			if (activity.uploadAttachEntity.getLocalAttachTotalCount() 
                					== activity.uploadAttachEntity.getUploadAttachTotalCount()) {
                    			activity.submitHomework();
                    		}
                        }
                	}
                    return;
            }
    }
}
