/*
 * Starts voice playback once the activity's MediaPlayer is prepared, swapping the play button for
 * the stop button; it works on activity.mediaPlayer rather than the passed player.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    private final copyNoticeReleaseActivity activity;

    PlaybackPreparedListener(copyNoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.stopButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        // Seeks only when the saved position differs from the player's current one. For example, a
        // saved 12000 ms causes a seek, while 0 on a fresh player skips it.
        if (activity.playPosition != activity.mediaPlayer.getCurrentPosition()) {
            activity.mediaPlayer.seekTo(activity.playPosition);
        }
        activity.mediaPlayer.start();

    }
}
