/*
 * On each player pause, asks the study detail screen to save progress. It reaches the screen
 * through the load handler that registered this listener.
 */
package net.ralrivel.project.megrez.function.study;

import tv.danmaku.ijk.media.player.widget.media.IjkPlayer;

class VideoPauseListener implements IjkPlayer.OnPauseListener {
    VideoPauseListener(VideoLoadHandler3 videoLoadHandler) {
        this.loadHandler = videoLoadHandler;
    }

    @Override
    public void onPause() {
        loadHandler.studyDetail.saveProgress();
    }

    private final VideoLoadHandler3 loadHandler;
}
