/*
 * On each message, while the player exists and is playing, adds one to the activity's watchLength
 * and copies the current position into watchSpot. The message content is ignored, so watchLength
 * counts messages received during playback.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;

/**
 * 功能描述：视频播放进度异步处理
 */
class PlaybackProgressHandler extends Handler {
    final ActivityStudyDetail3 activity;

    PlaybackProgressHandler(ActivityStudyDetail3 studyDetail3) {
        this.activity = studyDetail3;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.player != null && activity.player.isPlaying()) {
            activity.watchLength++;
            long curPosition = activity.player.getCurrentPosition();

            // The position is clamped to the duration, and a position of 0 or less leaves
            // watchSpot unchanged. For example, duration 60000 and position 61000 store 60000.
            if (curPosition > activity.player.getDuration()) {
                curPosition = activity.player.getDuration();
            }
            if (curPosition > 0 && curPosition <= activity.player.getDuration()) {
                activity.watchSpot = curPosition;
            }
        }

    }
}
