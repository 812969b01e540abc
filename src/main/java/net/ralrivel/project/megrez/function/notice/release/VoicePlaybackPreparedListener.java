/*
 * When the player is prepared, shows the pause icon, seeks to the stored playPosition if the
 * player is elsewhere, and starts playback. It also restarts the ripple animation.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.media.MediaPlayer;

import net.ralrivel.project.cjjskjdx.R;

class VoicePlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    final NoticeReleaseActivity activity;
    
    VoicePlaybackPreparedListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.playVoiceImage.setImageResource(R.mipmap.release_pause_voice);
        // The seek is skipped when the positions already match, e.g. both at 0 on a fresh start.
        if (activity.playPosition != activity.mediaPlayer.getCurrentPosition()) {
            activity.mediaPlayer.seekTo(activity.playPosition);
        }
        activity.mediaPlayer.start();
        // Any running animation is stopped first, so that startRipple restarts it cleanly.
        if (activity.rippleLayout.isRippling()) {
            activity.rippleLayout.stopRipple();
        }
        activity.rippleLayout.startRipple();
    }

}
