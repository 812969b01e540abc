package net.ralrivel.project.megrez.function.study.homework;

import android.os.Environment;

/**
 * Scans all of external storage on a background thread, then signals the activity's handler.
 */
class ExternalStorageScanTask implements Runnable{
    final HomeworkLocalFilesChooseAttachmentActivity activity;

    ExternalStorageScanTask(HomeworkLocalFilesChooseAttachmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scanFiles(Environment.getExternalStorageDirectory());
        // Sent after scanFiles returns, so the handler sees the full attachPaths list.
        this.activity.handler.sendEmptyMessage(0);
    }
}
