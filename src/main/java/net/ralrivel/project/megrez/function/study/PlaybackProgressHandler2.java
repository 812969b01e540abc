/*
 * Handles the two timer ticks. STATE_FIRST adds one to the watch length and records the player's
 * position; STATE_SECOND uploads a watch record that is not marked as finished.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.Handler;
import android.os.Message;

class PlaybackProgressHandler2 extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == ActivityStudyDetail.STATE_FIRST) {
            // Ticks while there is no player or it is not playing add nothing to watch length and
            // keep the old position.
            if (studyDetail.player == null || !studyDetail.player.isPlaying()) {
                return;
            }

            studyDetail.watchLength++;
            long curPosition = studyDetail.player.getCurrentPosition();

            // The position is clamped to the duration, and a position of 0 or less is not stored.
            // For example, a position of 125000 with a duration of 120000 stores 120000.
            if (curPosition > studyDetail.player.getDuration()) {
                curPosition = studyDetail.player.getDuration();
            }

            if (curPosition > 0 && curPosition <= studyDetail.player.getDuration()) {
                studyDetail.playPosition = curPosition;
            }
        }

        // This is a separate if rather than an else, and each message carries only one what value.
        if (msg.what == ActivityStudyDetail.STATE_SECOND) {
            studyDetail.uploadWatchRecord(false);
        }
    }

    PlaybackProgressHandler2(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    final ActivityStudyDetail studyDetail;
}
