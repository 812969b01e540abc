package net.ralrivel.project.megrez.function.study;

import android.view.View;

/**
 * 延时点击播放按钮（历史、缓存播放进入课程详情后开始播放）
 */
class PlayClickRunnable implements Runnable {
    final View playButton;

    PlayClickRunnable(View playButton) {
        this.playButton = playButton;
    }

    @Override
    public void run() {
        playButton.performClick();
    }
}
