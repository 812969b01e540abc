/*
 * Handles the download result for the single-file preview screen, reading the attachment and views
 * from NoticePreviewFileActivity. For message code 629145, an arg2 of -1 only shows a failure
 * toast. Otherwise it saves a library record through NoticeAttachDao. If the reported name equals
 * the activity's localFileName, it swaps the download bar for the open bar and toasts whether the
 * file already existed or was just saved.
 */
package net.ralrivel.project.megrez.function.notice.list;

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

    final NoticePreviewFileActivity activity;

    DownloadCallback(NoticePreviewFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dialog dismissal and re-enabling the bar happen for every message, before the code is
        // checked.
        LoadingDialog.dismissLoading();
        activity.downloadParent.setClickable(true);
        switch (msg.arg1) {
            // file saved to local storage
            case 629145:
                if (msg.arg2 == -1) {
                    Toast.makeText(activity, "保存到资料库失败，存储空间不足或网络状态不佳，请稍后重试！", Toast.LENGTH_LONG).show();
                } else {
                    // msg.obj must be a String holding the name the downloader wrote.
                    String localFileName = (String) msg.obj;
                    NoticeAttachDao noticeDao = new NoticeAttachDao(activity);
                    DatumeBaseEntity datumeEntity = new DatumeBaseEntity();
                    datumeEntity.setId(StringUtils2.generateUuid());
                    datumeEntity.setResId(activity.attachEntity.getId());
                    datumeEntity.setUserId(activity.sessionManager.getCurrentUser().getUserId());
                    datumeEntity.setName(activity.attachEntity.getAttachName());
                    datumeEntity.setFiletype(activity.attachEntity.getFileType());
                    datumeEntity.setSize(activity.attachEntity.getAttachSize());
                    // The activity's localFileName is stored as the path, so it must be set before
                    // the download starts; the name in msg.obj is used only for the match below.
                    datumeEntity.setPath(activity.localFileName);
                    datumeEntity.setCreateTime(new Date());
                    noticeDao.save(datumeEntity);
                    // equals is called on the activity field, so a null localFileName throws
                    // NullPointerException here.
                    if (activity.localFileName.equals(localFileName)) {
                        activity.downloadParent.setVisibility(View.GONE);
                        // Once the saved name matches, the open bar takes the download bar's
                        // place.
                        activity.openParent.setVisibility(View.VISIBLE);
                        if (msg.arg2 == 1) {
                            Toast.makeText(activity, "资料库中已经存在，请稍后到资料库中查看！", Toast.LENGTH_LONG).show();
                        }
                        if (msg.arg2 == 0) {
                            Toast.makeText(activity, "已保存到资料库！", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

}
