/*
 * When playback finishes, uploads a watch record flagged as complete and then saves local
 * progress. It reaches the study detail screen through the load handler that registered it.
 */
package net.ralrivel.project.megrez.function.study;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.widget.media.IjkPlayer;

class VideoCompletionListener implements IjkPlayer.OnCompletionListener {
    VideoCompletionListener(VideoLoadHandler3 videoLoadHandler) {
        this.loadHandler = videoLoadHandler;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // 播放完成时上报的记录标记为已完成
        loadHandler.studyDetail.uploadWatchRecord(true);
        loadHandler.studyDetail.saveLocalProgress();
    }

    private final VideoLoadHandler3 loadHandler;
}
