/*
 * Counts watch time: every message it receives, whatever its content, adds one to the activity's
 * watchLength.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;

/**
 * 记录观看长度
 */
class WatchLengthHandler extends Handler {
	final ActivityStudyDetail2 activity;

    WatchLengthHandler(ActivityStudyDetail2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.watchLength++;
    }
}
