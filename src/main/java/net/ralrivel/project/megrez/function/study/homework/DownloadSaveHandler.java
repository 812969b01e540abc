/*
 * Handles the result message of an image download started by DownloadClickListener on the image
 * preview pager. Each message dismisses the loading dialog and makes the tapped download area
 * clickable again. For arg1 629145, arg2 of -1 shows a failure toast. Any other arg2 saves a
 * library record from the attachment given at construction. When the reported path matches the
 * expected name, the download area is hidden and a toast matching arg2 is shown. The activity is
 * reached through the listener's pager adapter.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import net.ralrivel.project.megrez.entity.DatumeBaseEntity;
import net.ralrivel.project.megrez.entity.UserTextAccessorys;
import net.ralrivel.project.megrez.storage.db.NoticeAttachDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class DownloadSaveHandler extends Handler {

    final DownloadClickListener clickListener;
    final UserTextAccessorys attachment;
    /**
     * The attachment name passed by DownloadClickListener. It is stored as the record's path and
     * compared with the path the downloader reports.
     */
    final String filePath;

    DownloadSaveHandler(DownloadClickListener clickListener, UserTextAccessorys attachment, String filePath) {
        this.clickListener = clickListener;
        this.attachment = attachment;
        this.filePath = filePath;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        // Runs before the switch, so the area is clickable again even when arg1 is not handled.
        clickListener.downloadButton.setClickable(true);

        switch (msg.arg1) {
            case 629145:
                if (msg.arg2 == -1) {
                    Toast.makeText(clickListener.pagerAdapter.activity, "保存到资料库失败，存储空间不足或网络状态不佳，请稍后重试！", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // This local variable hides the field. It holds the downloader's reported
                    // path, while this.filePath is the expected name.
                    String filePath = (String) msg.obj;
                    NoticeAttachDao noticeAttachDao = new NoticeAttachDao(
                            clickListener.pagerAdapter.activity);

                    // Each non-failure message saves a new record under a fresh UUID, including
                    // arg2 of 1.
                    DatumeBaseEntity attach = new DatumeBaseEntity();
                    attach.setId(StringUtils2.generateUuid());
                    attach.setResId(attachment.getId());
                    attach.setUserId(clickListener.pagerAdapter.activity.sessionManager.getCurrentUser().getUserId());
                    attach.setName(attachment.getName());
                    attach.setFiletype(attachment.getFileType());
                    attach.setSize(attachment.getAttachSize());
                    attach.setPath(this.filePath);
                    attach.setCreateTime(new Date());
                    noticeAttachDao.save(attach);

                    // Only a matching reported path hides the download area. The record above is
                    // saved either way.
                    if (this.filePath.equals(filePath)) {
                        clickListener.downloadButton.setVisibility(View.GONE);

                        // The already-in-library toast is for arg2 1 and the saved toast for arg2
                        // 0. Other values show no toast.
                        if (msg.arg2 == 1) {
                            Toast.makeText(clickListener.pagerAdapter.activity, "资料库中已经存在，请稍后到资料库中查看！", Toast.LENGTH_LONG)
                                    .show();
                        }
                        if (msg.arg2 == 0) {
                            Toast.makeText(clickListener.pagerAdapter.activity, "已保存到资料库！", Toast.LENGTH_LONG)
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
