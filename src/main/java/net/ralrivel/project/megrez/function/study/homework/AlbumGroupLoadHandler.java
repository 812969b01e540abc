/*
 * Finishes the album folder scan on the UI thread. It ignores the message's content, stops the
 * scanning thread, builds the folder grid from the activity's results and refreshes the selection
 * title.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.notice.release.attach.AttachImageAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class AlbumGroupLoadHandler extends Handler {
	// 相册文件夹列表Handler   
    final HomeworkAlbumChooseAttachmentGroupActivity activity;

    AlbumGroupLoadHandler(HomeworkAlbumChooseAttachmentGroupActivity homeworkalbumchooseattachmentgroupactivity) {
        activity = homeworkalbumchooseattachmentgroupactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The scanning thread is interrupted before the folder list is read; a null thread is
        // skipped.
        if (activity.scanThread != null) {
            activity.scanThread.interrupt();
        }
        List list = activity.buildFolderList();
        activity.folderAdapter = new AttachImageAdapter(activity, list, R.layout.notice_album_choose_attachment_group_list_item);
        activity.folderAdapter.setListener(new AlbumFolderClickListener(this, list));
        activity.gridView.setAdapter(activity.folderAdapter);
        // Example: with imageTotalNum 4, pickedCount 2 and selectedCount 9, the title is 已选择(6/9).
        activity.titleText.setText((new StringBuilder("已选择(")).append(activity.imageTotalNum + activity.pickedCount).append("/").append(activity.selectedCount).append(")")
            .toString());
        LoadingDialog.dismissLoading();
    }
}
