/*
 * Scans the external storage root through the activity's collectFiles, then wakes
 * LocalFilesHandler with an empty message.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Environment;

import java.io.File;

class LoadStorageRunnable implements Runnable {
    final LocalFilesChooseAttachmentActivity activity;

    LoadStorageRunnable(LocalFilesChooseAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File file = Environment.getExternalStorageDirectory();
        activity.collectFiles(file);
        // The message carries no data; the handler reads the collected files from the activity's
        // allFiles.
        activity.handler.sendEmptyMessage(0);
    }
}
