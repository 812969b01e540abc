/*
 * Receives the result message of an attachment download started by AttachDownloadClickListener. It
 * always closes the loading dialog and re-enables the download bar first. For message code 629145,
 * an arg2 of -1 means failure and only shows a toast. Any other arg2 writes a library record
 * through NoticeAttachDao. When the reported file name matches, it also hides the bar and toasts
 * whether the file already existed (arg2 1) or was newly saved (arg2 0).
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import net.ralrivel.project.megrez.entity.DatumeBaseEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class AttachSaveHandler extends Handler {
    final AttachDownloadClickListener downloadListener;
    final NoticeAttachEntity entity;
    final String fileName;

    AttachSaveHandler(AttachDownloadClickListener downloadListener, NoticeAttachEntity entity, String fileName) {
        this.downloadListener = downloadListener;
        this.entity = entity;
        this.fileName = fileName;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dialog and bar are reset before the switch, so they are restored for every message,
        // including codes the switch ignores.
        LoadingDialog.dismissLoading();
        downloadListener.layout.setClickable(true);
        switch (msg.arg1) {
            // file saved to local storage
            case 629145:
                if (msg.arg2 == -1) {
                    Toast.makeText(downloadListener.adapter.activity, "保存到资料库失败，存储空间不足或网络状态不佳，请稍后重试！", Toast.LENGTH_LONG).show();
                } else {
                    // On success msg.obj carries the local file name as a String; any other type
                    // throws ClassCastException here.
                    String localFilename = (String) msg.obj;
                    NoticeAttachDao noticeAttachDao = new NoticeAttachDao(downloadListener.adapter.activity);
                    DatumeBaseEntity datumeEntity = new DatumeBaseEntity();
                    datumeEntity.setId(StringUtils2.generateUuid());
                    datumeEntity.setResId(entity.getId());
                    // A null current user would throw NullPointerException here, so a logged-in
                    // session is required.
                    datumeEntity.setUserId(downloadListener.adapter.activity.sessionManager.getCurrentUser().getUserId());
                    datumeEntity.setName(entity.getAttachName());
                    datumeEntity.setFiletype(entity.getFileType());
                    datumeEntity.setSize(entity.getAttachSize());
                    // The stored path is the name that was requested, not the name reported in
                    // msg.obj.
                    datumeEntity.setPath(fileName);
                    datumeEntity.setCreateTime(new Date());
                    // The record is saved before the name check. If the names differ, the record
                    // is still written, but the bar stays visible and no toast appears.
                    noticeAttachDao.save(datumeEntity);
                    if (fileName.equals(localFilename)) {
                        downloadListener.layout.setVisibility(View.GONE);
                        // An arg2 other than -1, 0 or 1 saves the record and hides the bar but
                        // shows no toast.
                        if (msg.arg2 == 1) {
                            Toast.makeText(downloadListener.adapter.activity, "资料库中已经存在，请稍后到资料库中查看！", Toast.LENGTH_LONG).show();
                        }
                        if (msg.arg2 == 0) {
                            Toast.makeText(downloadListener.adapter.activity, "已保存到资料库！", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }
}
