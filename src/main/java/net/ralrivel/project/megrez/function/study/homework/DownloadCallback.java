/*
 * Handles the result message of a file download started from HomeworkPreviewFileActivity. Each
 * message first dismisses the shared loading dialog and makes the activity's download area
 * clickable again. Only messages whose arg1 is 629145 are acted on: arg2 of -1 shows a failure
 * toast, while any other arg2 saves a library record built from the activity's attachment and then
 * updates the buttons. The activity must already hold attachment, localFileName, sessionManager
 * and the two button containers before a message arrives.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import net.ralrivel.project.megrez.entity.DatumeBaseEntity;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class DownloadCallback extends Handler {

    /**
     * Read for every field used in the handler: the attachment metadata, the local file name, the
     * current user and the download and open containers.
     */
    final HomeworkPreviewFileActivity activity;

    DownloadCallback(HomeworkPreviewFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        // Re-enabled before the switch, so the button becomes usable again for every message,
        // including ones with an arg1 this handler ignores.
        activity.downloadParent.setClickable(true);

        switch (msg.arg1) {
            case 629145:
                if (msg.arg2 == -1) {
                    Toast.makeText(activity, "保存到资料库失败，存储空间不足或网络状态不佳，请稍后重试！", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // The path the downloader reports. It is compared with the activity's expected
                    // local file name below.
                    String filePath = (String) msg.obj;
                    NoticeAttachDao noticeAttachDao = new NoticeAttachDao(
                            activity);

                    // A record is saved for every arg2 other than -1, including 1, and each save
                    // gets a fresh UUID as its id.
                    DatumeBaseEntity attach = new DatumeBaseEntity();
                    attach.setId(StringUtils2.generateUuid());
                    attach.setResId(activity.attachment.getId());
                    attach.setUserId(activity.sessionManager.getCurrentUser().getUserId());
                    attach.setName(activity.attachment.getName());
                    attach.setFiletype(activity.attachment.getFileType());
                    attach.setSize(activity.attachment.getAttachSize());
                    // The stored path is the activity's localFileName, not the reported msg.obj
                    // path.
                    attach.setPath(activity.localFileName);
                    attach.setCreateTime(new Date());
                    noticeAttachDao.save(attach);

                    // The buttons change only when the reported path equals the expected local
                    // file name; otherwise the record is still saved but the screen stays as it
                    // was.
                    if (activity.localFileName.equals(filePath)) {
                        activity.downloadParent.setVisibility(View.GONE);
                        activity.openParent.setVisibility(View.VISIBLE);

                        // An arg2 of 1 shows the message that the item is already in the library,
                        // 0 shows the saved message, and any other value shows no toast.
                        if (msg.arg2 == 1) {
                            Toast.makeText(activity, "资料库中已经存在，请稍后到资料库中查看！", Toast.LENGTH_LONG)
                                    .show();
                        }
                        if (msg.arg2 == 0) {
                            Toast.makeText(activity, "已保存到资料库！", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
