/*
 * When voice playback ends, tells the user with a toast, sets the play state to 0, puts the play
 * icon back and stops the ripple animation if it is running.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.media.MediaPlayer;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final NoticeReleaseActivity activity;

    VoicePlayCompletionListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Toast.makeText(activity, "语音播放完毕!", Toast.LENGTH_SHORT).show();

        activity.voicePlayState = 0;

        activity.playVoiceImage.setImageResource(R.mipmap.release_play_voice);

        // Unlike in text mode, rippleLayout is not null-checked here, so it must exist whenever
        // playback can complete.
        if (activity.rippleLayout.isRippling()) {
            activity.rippleLayout.stopRipple();
        }
    }
}
