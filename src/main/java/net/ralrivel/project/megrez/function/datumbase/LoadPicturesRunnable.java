/*
 * Meant for a worker thread: it takes the path list from DatumbaseActivity.listImages and posts it
 * as msg.obj to that activity's handler. Its arg1 tag differs from LoadFilesRunnable's, so one
 * handler can tell the two results apart.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Message;

import java.util.ArrayList;

class LoadPicturesRunnable implements java.lang.Runnable {
    public void run() {
        ArrayList<String> picturePaths = activity.listImages();

        Message msg = new Message();
        msg.arg1 = 0x00099998;
        msg.obj = picturePaths;
        activity.handler.sendMessage(msg);
    }

    LoadPicturesRunnable(DatumbaseActivity datumbaseActivity) {
        activity = datumbaseActivity;
    }

    final DatumbaseActivity activity;
}
