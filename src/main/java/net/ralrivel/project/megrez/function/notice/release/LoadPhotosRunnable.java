/*
 * Worker task that asks the activity for its selectable images and posts the list to the
 * activity's handler under arg1 629144, which selects the photo grid branch.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Message;

import java.util.List;

class LoadPhotosRunnable implements Runnable {
    final DataBaseChooseAttachmentActivity activity;

    LoadPhotosRunnable(DataBaseChooseAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List header = activity.listSelectableImages();
        Message message = new Message();
        message.arg1 = 629144;
        // A null or empty list is passed on unchanged; the handler treats it as no data.
        message.obj = header;
        activity.handler.sendMessage(message);
    }
}
