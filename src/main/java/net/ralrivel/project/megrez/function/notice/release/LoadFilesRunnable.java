/*
 * Worker task that asks the activity for its selectable files and posts the list to the activity's
 * handler under arg1 629145, where ChooseAttachmentHandler builds the file list.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Message;

import java.util.List;

class LoadFilesRunnable implements Runnable {
    final DataBaseChooseAttachmentActivity activity;

    LoadFilesRunnable(DataBaseChooseAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List fileList = activity.listSelectableFiles();
        Message message = new Message();
        message.arg1 = 629145;
        // The list may be null or empty; the handler shows the no-data hint in that case.
        message.obj = fileList;
        activity.handler.sendMessage(message);
    }
}
