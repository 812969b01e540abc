package net.ralrivel.project.megrez.function.study;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.widget.media.IjkPlayer;

/**
 * Saves progress when the player reaches the end of the video.
 */
class VideoCompletionListener implements IjkPlayer.OnCompletionListener {
    VideoCompletionListener(VideoLoadHandler3 videoLoadHandler) {
        this.loadHandler = videoLoadHandler;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        loadHandler.studyDetail.saveProgress();
    }

    private final VideoLoadHandler3 loadHandler;
}
