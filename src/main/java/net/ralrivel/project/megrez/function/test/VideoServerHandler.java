package net.ralrivel.project.megrez.function.test;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the reply to the local video server request and casts msg.obj to a String; any other
 * object type would throw ClassCastException.
 */
class VideoServerHandler extends Handler {

    final TestLocalVideoServerActivity activity;

    VideoServerHandler(TestLocalVideoServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = (String) msg.obj;

    }
}
