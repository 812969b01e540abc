/*
 * When a MediaPlayer finishes, replaces the icon's animated background with the static voice3
 * drawable, so the icon stops showing the playing animation that VoicePlayer set.
 */
package net.ralrivel.project.megrez.function.notice.voice;

import android.media.MediaPlayer;
import android.widget.ImageView;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 播放完成的监听器
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoicePlayer player;
    final ImageView view;

    PlayerCompletionListener(VoicePlayer player, ImageView view) {
        this.player = player;
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.view.setBackgroundResource(R.mipmap.voice3);
    }
}
