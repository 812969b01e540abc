/*
 * Turns the activity's folder list into the album grid whenever any message arrives, whatever its
 * contents. It stops the scan thread if one is set, builds the adapter from buildFolderList, and
 * hands that same list to the click listener so grid positions match list indexes. It then updates
 * the count label and dismisses the loading dialog.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.notice.release.attach.AttachImageAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class AlbumGroupHandler extends Handler {

    final AlbumChooseAttachmentGroupActivity activity;
    
    AlbumGroupHandler(AlbumChooseAttachmentGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (activity.scanThread != null) activity.scanThread.interrupt();
        List files = activity.buildFolderList();
        activity.adapter = new AttachImageAdapter(activity, files, R.layout.notice_album_choose_attachment_group_list_item);
        activity.adapter.setListener(new AlbumItemClickListener(this, files));
        activity.gridView.setAdapter(activity.adapter);
        activity.selectedCountText.setText("已选择(" + activity.totalCount + "/" + activity.selectedCount + ")");
        LoadingDialog.dismissLoading();
    }

}
