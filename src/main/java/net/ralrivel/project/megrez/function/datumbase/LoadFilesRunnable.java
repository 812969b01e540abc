/*
 * Meant for a worker thread: it takes the path list from DatumbaseActivity.listFiles and posts it
 * as msg.obj to that activity's handler. Its arg1 tag differs from LoadPicturesRunnable's, so one
 * handler can tell the two results apart.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Message;

import java.util.ArrayList;

class LoadFilesRunnable implements java.lang.Runnable {

    public void run() {
        ArrayList<String> filePaths = activity.listFiles();

        Message msg = new Message();
        msg.arg1 = 0x00099999;
        msg.obj = filePaths;
        activity.handler.sendMessage(msg);
    }

    LoadFilesRunnable(DatumbaseActivity datumbaseActivity) {
        activity = datumbaseActivity;
    }

    final DatumbaseActivity activity;
}
