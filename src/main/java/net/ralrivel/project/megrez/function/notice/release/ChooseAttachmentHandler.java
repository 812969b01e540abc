/*
 * Receives the lists posted by LoadPhotosRunnable and LoadFilesRunnable and builds the activity's
 * picking screen from them. The message's arg1 chooses the branch: 629144 carries image entries
 * for the photo grid, and 629145 carries file entries for the file list. Each branch counts the
 * already selected paths of its own kind, subtracts that count from a fixed cap, and gives the
 * remainder to a new adapter. The adapter also gets a selection listener that keeps the title
 * counter current. With a null or empty list, the branch hides its view, shows a hint and disables
 * the confirm controls.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.attach.FileAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.PhotoAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ChooseAttachmentHandler extends Handler {
    final DataBaseChooseAttachmentActivity activity;

    ChooseAttachmentHandler(DataBaseChooseAttachmentActivity dataBaseChooseAttachmentActivity) {
        activity = dataBaseChooseAttachmentActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The loading dialog is closed before the switch, so it also closes for an arg1 that
        // matches neither case.
        LoadingDialog.dismissLoading();
        switch (message.arg1) {
            case 629144:
                List header = (List) message.obj;
                int pictureSize = 0;
                // Images are recognised only by a path ending in the Jpg, Jpeg or Png extension; a
                // null or empty selection leaves the count at 0.
                if (activity.selectedList != null && !activity.selectedList.isEmpty()) {
                    for (String path : activity.selectedList) {
                        if (path.endsWith(FileTypeEnum.Jpg.getExt()) || path.endsWith(FileTypeEnum.Jpeg.getExt()) || path.endsWith(FileTypeEnum.Png.getExt())) {
                            pictureSize++;
                        }
                    }
                }
                //如果有图片数据
                if (header != null && !header.isEmpty()) {
                    activity.photoGrid.setVisibility(View.VISIBLE);
                    activity.photoNoDataText.setVisibility(View.GONE);
                    activity.rightImageButton.setImageResource(R.mipmap.blue_sure);
                    activity.rightImageButton.setClickable(true);
                    activity.rightButton.setEnabled(true);
                    // Already chosen images count against a cap of nine: with 3 image paths
                    // selected, 9 - 3 = 6 more can be picked in the grid.
                    int maxPhotoCount = 9 - pictureSize;
                    activity.photoAdapter = new PhotoAdapter(activity, header, maxPhotoCount, activity.selectedTotalSize, R.layout.notice_database_choose_photo_list_item, new PhotoSelectionListener(this));
                    activity.photoGrid.setAdapter(activity.photoAdapter);
                    // photoCount is the denominator of the title counter, and
                    // PhotoSelectionListener reads it again on every check change.
                    activity.photoCount = maxPhotoCount;
                    activity.titleText.setText("已选择(" + activity.selectedCount + "/" + activity.photoCount + ")");
                } else {
                    activity.photoGrid.setVisibility(View.GONE);
                    activity.photoNoDataText.setVisibility(View.VISIBLE);
                    // With no image selected yet the download tip is shown; otherwise the
                    // no-choice image tip is shown.
                    activity.photoNoDataText.setText(pictureSize == 0 ? activity.getString(R.string.notice_choose_attachment_download_tip) : activity.getString(R.string.notice_choose_attachment_no_choice_img_tip));
                    activity.rightImageButton.setImageResource(R.mipmap.sure_unclickable);
                    activity.rightImageButton.setClickable(false);
                    activity.rightButton.setEnabled(false);
                    // Zeroing the limit keeps the title denominator from carrying over a cap from
                    // an earlier result.
                    activity.photoCount = 0;
                }
                break;

            case 629145:
                ArrayList noNetworkView = (ArrayList) message.obj;
                int filesSize = 0;
                if (activity.selectedList != null && !activity.selectedList.isEmpty()) {
                    for (String str : activity.selectedList) {
                        // This is the opposite test from the photo branch: any selected path that
                        // ends in none of the three image extensions counts as a file.
                        if (!str.endsWith(FileTypeEnum.Jpg.getExt()) && !str.endsWith(FileTypeEnum.Jpeg.getExt()) && !str.endsWith(FileTypeEnum.Png.getExt())) {
                            filesSize++;
                        }
                    }
                }
                if (noNetworkView != null && !noNetworkView.isEmpty()) {
                    activity.fileRecycler.setVisibility(View.VISIBLE);
                    activity.fileNoDataText.setVisibility(View.GONE);
                    activity.rightImageButton.setImageResource(R.mipmap.blue_sure);
                    activity.rightImageButton.setClickable(true);
                    activity.rightButton.setEnabled(true);
                    // Files share a cap of ten: with 4 non-image paths selected, 10 - 4 = 6 more
                    // can be picked.
                    int maxFileCount = 10 - filesSize;
                    activity.fileAdapter = new FileAdapter(activity, noNetworkView, maxFileCount, activity.selectedTotalSize, new FileSelectionListener(this));
                    activity.fileRecycler.setAdapter(activity.fileAdapter);
                    // The file branch also stores its limit in photoCount, which is the field
                    // FileSelectionListener puts in the title.
                    activity.photoCount = maxFileCount;
                    activity.titleText.setText("已选择(" + activity.selectedCount + "/" + activity.photoCount + ")");
                } else {
                    activity.fileRecycler.setVisibility(View.GONE);
                    activity.fileNoDataText.setVisibility(View.VISIBLE);
                    // With no file selected yet the download tip is shown; otherwise the no-choice
                    // file tip is shown.
                    activity.fileNoDataText.setText(filesSize == 0 ? activity.getString(R.string.notice_choose_attachment_download_tip) : activity.getString(R.string.notice_choose_attachment_no_choice_file_tip));
                    activity.rightImageButton.setImageResource(R.mipmap.sure_unclickable);
                    activity.rightImageButton.setClickable(false);
                    activity.rightButton.setEnabled(false);
                    activity.photoCount = 0;
                }
                break;
        }
    }
}
