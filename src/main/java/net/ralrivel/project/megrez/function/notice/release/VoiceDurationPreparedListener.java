/*
 * Once the recorded clip is prepared, reads its length in whole seconds. It then either rejects
 * the clip as too short and resets the screen to record again, or switches to the playback layout
 * with the length shown.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class VoiceDurationPreparedListener implements MediaPlayer.OnPreparedListener {
    
    final NoticeReleaseActivity activity;
    
    VoiceDurationPreparedListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Milliseconds are truncated to seconds and capped at 60, e.g. 75400 ms gives 75, then 60.
        int duration = mediaPlayer.getDuration()/1000;
        if (duration > 60) {
            duration = 60;
        }
        // Anything under 1000 ms becomes 0 here, so the file is deleted and recording is re-armed.
        if (duration < 1) {
            activity.deleteVoiceFile();
            activity.readyToRecord = true;
            activity.recordVoiceLayout.setVisibility(View.VISIBLE);
            activity.playVoiceLayout.setVisibility(View.GONE);
            activity.startRecordText.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "说话时间太短", Toast.LENGTH_LONG).show();
            return;
        }
        // A 59-second clip also shows as 60, e.g. 59800 ms truncates to 59, and 59 + 1 reaches 60.
        if (duration + 1 >= 60) {
            duration = 60;
        }
        activity.recordVoiceLayout.setVisibility(View.GONE);
        activity.playVoiceLayout.setVisibility(View.VISIBLE);
        activity.deleteVoiceButton.setVisibility(View.VISIBLE);
        activity.playVoiceImage.setImageResource(R.mipmap.release_play_voice);
        activity.playVoiceTimeText.setText(String.valueOf(duration) + "\"");
    }
}
