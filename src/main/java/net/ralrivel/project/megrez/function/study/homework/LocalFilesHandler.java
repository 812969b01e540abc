/*
 * Shows the result of the external storage scan; ExternalStorageScanTask sends an empty message
 * once scanFiles has filled attachPaths. The handler counts already selected non-image paths
 * against a limit of ten. It then builds the file adapter with the remaining quota and a listener
 * that keeps the title count current.
 */
package net.ralrivel.project.megrez.function.study.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Iterator;

import net.ralrivel.project.megrez.dictionary.FileTypeEnum;
import net.ralrivel.project.megrez.function.study.homework.adapter.LocalFileAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class LocalFilesHandler extends Handler{
    final HomeworkLocalFilesChooseAttachmentActivity activity;

    LocalFilesHandler(HomeworkLocalFilesChooseAttachmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int nonImageCount = 0;
        // The message content is never read; only the activity's fields decide what is shown.
        LoadingDialog.dismissLoading();
        // An empty scan shows the no-data view and returns.
        if (this.activity.attachPaths == null || this.activity.attachPaths.isEmpty()) {
            this.activity.noDataView.setVisibility(View.VISIBLE);
            this.activity.attachmentRecyclerView.setVisibility(View.GONE);
            return;
        }
        this.activity.noDataView.setVisibility(View.GONE);
        this.activity.attachmentRecyclerView.setVisibility(View.VISIBLE);
        if (this.activity.selectedList == null || this.activity.selectedList.isEmpty()) {
            nonImageCount = 0;
        } else {
            Iterator iterator = this.activity.selectedList.iterator();
            while (iterator.hasNext()) {
                String filePath = (String) iterator.next();
                // Counts selected paths without an image extension, e.g. [a.doc, b.png, c.pdf]
                // gives 2 and a quota of 10 - 2 = 8.
                nonImageCount = (filePath.endsWith(FileTypeEnum.Jpg.getExt()) || filePath.endsWith(FileTypeEnum.Jpeg.getExt()) || filePath.endsWith(FileTypeEnum.Png.getExt())) ? nonImageCount : nonImageCount + 1;
            }
        }
        this.activity.attachmentAdapter = new LocalFileAdapter(this.activity, this.activity.attachPaths, 10 - nonImageCount, this.activity.selectedAttachTotalSize, this.activity.attachTotalNum, new LocalFileSelectedListener(this));
        this.activity.attachmentRecyclerView.setAdapter(this.activity.attachmentAdapter);
        // foundCount holds the quota, not the number of files found, and serves as the title's
        // denominator.
        this.activity.foundCount = 10 - nonImageCount;
        // E.g. 1 attached, 0 checked, quota 8 gives (1/8).
        this.activity.titleText.setText("已选择(" + (this.activity.attachTotalNum + this.activity.attachCount) + "/" + this.activity.foundCount + ")");
    }
}
