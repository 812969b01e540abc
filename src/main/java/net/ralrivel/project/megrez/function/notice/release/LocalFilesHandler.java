/*
 * Runs when the storage scan signals completion. It closes the loading dialog and checks the
 * activity's allFiles. When allFiles has entries, it shows the list through a LocalFileAdapter
 * whose limit is ten minus the non-image files already selected, and it sets the title counter.
 * When allFiles is null or empty, it shows the no-data text instead.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.notice.release.attach.LocalFileAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class LocalFilesHandler extends Handler {
    final LocalFilesChooseAttachmentActivity activity;

    LocalFilesHandler(LocalFilesChooseAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message is handled the same way; neither what nor arg1 is read.
        LoadingDialog.dismissLoading();
        if (activity.allFiles != null && !activity.allFiles.isEmpty()) {
            activity.noDataText.setVisibility(View.GONE);
            activity.fileRecycler.setVisibility(View.VISIBLE);
            int i = 0;
            if (activity.selectedList != null && !activity.selectedList.isEmpty()) {
                for (String str : activity.selectedList) {
                    // A selected path that ends in none of the Jpg, Jpeg or Png extensions counts
                    // as an already chosen file.
                    if (!str.endsWith(FileTypeEnum.Jpg.getExt()) && !str.endsWith(FileTypeEnum.Jpeg.getExt()) && !str.endsWith(FileTypeEnum.Png.getExt())) {
                        i++;
                    }
                }
            }
            // With 2 such files selected, the adapter allows 10 - 2 = 8 more.
            int maxFileCount = 10 - i;
            activity.adapter = new LocalFileAdapter(activity, activity.allFiles, maxFileCount, activity.selectedTotalSize, new LocalSelectionListener(this));
            activity.fileRecycler.setAdapter(activity.adapter);
            // fileCount is the denominator that LocalSelectionListener reuses in the title on
            // every check change.
            activity.fileCount = maxFileCount;
            activity.titleText.setText("已选择(" + activity.selectedCount + "/" + activity.fileCount + ")");
            // Returning here skips the no-data branch below.
            return;
        }
        activity.noDataText.setVisibility(View.VISIBLE);
        activity.fileRecycler.setVisibility(View.GONE);
    }
}
