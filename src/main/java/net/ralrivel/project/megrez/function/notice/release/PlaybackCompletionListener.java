/*
 * When voice playback ends, shows a finished toast and resets the saved position to 0 so the next
 * play starts from the beginning. It then swaps the stop button back to the play button.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final copyNoticeReleaseActivity activity;

    PlaybackCompletionListener(copyNoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Toast.makeText(activity, "语音播放完毕!", Toast.LENGTH_SHORT).show();
        activity.playPosition = 0;
        activity.stopButton.setVisibility(View.GONE);
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
