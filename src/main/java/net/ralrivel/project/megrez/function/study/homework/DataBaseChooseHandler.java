/*
 * Builds the stored-attachment picker once a background load finishes. msg.arg1 selects the list:
 * 629144 comes from ImageListLoadTask with image entities for the photo grid, and 629145 comes
 * from FileListLoadTask with file entities for the file list. In each case it counts the already
 * selected paths of that kind and subtracts them from a fixed limit (9 images, 10 files) to get
 * totalSelectable. It then wires a selection listener that keeps the title count current. An empty
 * list hides the view, shows a tip and disables the confirm buttons.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.study.homework.adapter.PhotoChooseAdapter;
import net.ralrivel.project.megrez.function.study.homework.adapter.SelectedFileAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class DataBaseChooseHandler extends Handler {
    final HomeworkDataBaseChooseAttachmentActivity activity;

    DataBaseChooseHandler(HomeworkDataBaseChooseAttachmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, before arg1 is looked at.
        LoadingDialog.dismissLoading();
        ArrayList entityList;
        int hasFile;
        switch (msg.arg1) {
            case 629144:
                List entities1 = (List) msg.obj;

                hasFile = 0;
                if (this.activity.selectedList == null || this.activity.selectedList.isEmpty()) {
                    hasFile = 0;
                } else {
                    Iterator iterator = this.activity.selectedList.iterator();
                    while (iterator.hasNext()) {
                        String filePath = (String) iterator.next();
                        // Counts the selected paths that end in an image extension
                        // (String.endsWith, so case-sensitive); e.g. [a.jpg, b.pdf, c.png] gives
                        // 2, leaving 9 - 2 = 7 to pick.
                        hasFile = (filePath.endsWith(FileTypeEnum.Jpg.getExt()) || filePath.endsWith(FileTypeEnum.Jpeg.getExt()) || filePath.endsWith(FileTypeEnum.Png.getExt())) ? hasFile + 1 : hasFile;
                    }
                }
                if (entities1 != null && !entities1.isEmpty()) {
                    this.activity.photoGridView.setVisibility(View.VISIBLE);
                    this.activity.photoNoDataView.setVisibility(View.GONE);
                    this.activity.rightImageButton.setImageResource(R.mipmap.blue_sure);
                    this.activity.rightImageButton.setClickable(true);
                    this.activity.rightButton.setEnabled(true);
                    // The adapter gets the remaining quota, the running selected size and
                    // imageTotalNum, along with a PhotoSelectionListener that recounts
                    // selectedCount from this adapter on each check.
                    this.activity.photoAdapter = new PhotoChooseAdapter(this.activity, entities1, 9 - hasFile, this.activity.selectedAttachTotalSize, R.layout.notice_database_choose_photo_list_item, this.activity.imageTotalNum, new PhotoSelectionListener(this));
                    this.activity.photoGridView.setAdapter(this.activity.photoAdapter);
                    this.activity.totalSelectable = 9 - hasFile;
                    // The title shows imageTotalNum + selectedCount over the quota, e.g. 2 already
                    // attached, none picked yet, quota 7 gives (2/7).
                    this.activity.titleText.setText("已选择(" + (this.activity.imageTotalNum + this.activity.selectedCount) + "/" + this.activity.totalSelectable + ")");
                    return;
                }
                this.activity.photoGridView.setVisibility(View.GONE);
                this.activity.photoNoDataView.setVisibility(View.VISIBLE);
                String str;
                // The tip depends on whether any image is already selected: none gives the
                // download tip, otherwise the no-more-images tip.
                if (hasFile == 0) {
                    str = this.activity.getString(R.string.notice_choose_attachment_download_tip);
                } else {
                    str = this.activity.getString(R.string.notice_choose_attachment_no_choice_img_tip);
                }
                this.activity.photoNoDataView.setText(str);
                this.activity.rightImageButton.setImageResource(R.mipmap.sure_unclickable);
                this.activity.rightImageButton.setClickable(false);
                this.activity.rightButton.setEnabled(false);
                // With no list shown there is nothing to pick, so the quota is recorded as 0
                // alongside the disabled confirm buttons.
                this.activity.totalSelectable = 0;
                return;
            case 629145:
                entityList = (ArrayList) msg.obj;
                int i = 0;
                if (this.activity.selectedList == null || this.activity.selectedList.isEmpty()) {
                    i = 0;
                } else {
                    Iterator iterator = this.activity.selectedList.iterator();
                    while (iterator.hasNext()) {
                        String filePath2 = (String) iterator.next();
                        // Here non-image paths are counted, since they use up the ten-file limit;
                        // e.g. [a.jpg, b.pdf] gives i = 1 and a quota of 9.
                        if (!(filePath2.endsWith(FileTypeEnum.Jpg.getExt()) || filePath2.endsWith(FileTypeEnum.Jpeg.getExt()) || filePath2.endsWith(FileTypeEnum.Png.getExt()))) {
                            i++;
                        }
                    }
                }
                if (entityList != null && !entityList.isEmpty()) {
                    this.activity.fileRecyclerView.setVisibility(View.VISIBLE);
                    this.activity.fileNoDataView.setVisibility(View.GONE);
                    this.activity.rightImageButton.setImageResource(R.mipmap.blue_sure);
                    this.activity.rightImageButton.setClickable(true);
                    this.activity.rightButton.setEnabled(true);
                    // The file adapter takes attachTotalNum where the photo adapter takes
                    // imageTotalNum, and FileSelectionListener reads only the adapter's selection
                    // size, not the position it is given.
                    this.activity.fileAdapter = new SelectedFileAdapter(this.activity, entityList, 10 - i, this.activity.selectedAttachTotalSize, this.activity.attachTotalNum, new FileSelectionListener(this));
                    this.activity.fileRecyclerView.setAdapter(this.activity.fileAdapter);
                    this.activity.totalSelectable = 10 - i;
                    // Same title form as the photo case, e.g. 3 attached, 1 picked, quota 9 gives
                    // (4/9).
                    this.activity.titleText.setText("已选择(" + (this.activity.attachTotalNum + this.activity.selectedCount) + "/" + this.activity.totalSelectable + ")");
                    return;
                }
                this.activity.fileRecyclerView.setVisibility(View.GONE);
                this.activity.fileNoDataView.setVisibility(View.VISIBLE);
                String tipText;
                if (i == 0) {
                    tipText = this.activity.getString(R.string.notice_choose_attachment_download_tip);
                } else {
                    tipText = this.activity.getString(R.string.notice_choose_attachment_no_choice_file_tip);
                }
                this.activity.fileNoDataView.setText(tipText);
                this.activity.rightImageButton.setImageResource(R.mipmap.sure_unclickable);
                this.activity.rightImageButton.setClickable(false);
                this.activity.rightButton.setEnabled(false);
                this.activity.totalSelectable = 0;
                return;
            // Other arg1 values change nothing beyond the dialog dismissal above.
            default:
        }
    }
}
