/*
 * Inspects a recorded clip once a player has prepared it and picks the next screen. A clip under
 * one second is deleted and the record layout returns. A longer clip shows the playback layout
 * with its length in seconds.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class RecordPreparedListener implements MediaPlayer.OnPreparedListener {

    private final copyNoticeReleaseActivity activity;

    RecordPreparedListener(copyNoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // getDuration is in milliseconds and integer division truncates, so 59800 ms gives 59 and
        // 900 ms gives 0.
        int length = mediaPlayer.getDuration() / 1000;

        // Clamped to 60, so a clip slightly over a minute still shows as 60 seconds.
        if (length > 60) {
            length = 60;
        }
        if (length < 1) {
            activity.deleteVoiceFile();
            // Marks on the activity that a new recording is needed, then resets the screen to the
            // record layout with its start prompt.
            activity.needRecord = true;
            activity.recordLayout.setVisibility(View.VISIBLE);
            activity.playbackLayout.setVisibility(View.GONE);
            activity.voiceStatusText.setText("点击开始");
            Toast.makeText(activity, "说话时间太短", Toast.LENGTH_LONG).show();

        } else {
            // Both buttons get the ready background, and only the play button is visible until
            // playback is prepared.
            activity.playButton.setBackgroundResource(R.drawable.release_notice_play_ready_bg);
            activity.stopButton.setBackgroundResource(R.drawable.release_notice_play_ready_bg);
            activity.stopButton.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.recordLayout.setVisibility(View.GONE);
            activity.playbackLayout.setVisibility(View.VISIBLE);
            activity.voiceLengthText.setText(String.valueOf(length) + "\"");
            activity.voiceStatusText.setText("录音已结束");
        }
    }
}
