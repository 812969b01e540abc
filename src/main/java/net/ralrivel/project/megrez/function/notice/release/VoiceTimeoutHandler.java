/*
 * Handles the one-minute recording limit whenever any message arrives. It warns the user, makes
 * the record layout focusable and focuses it, then clicks it in code so the layout's click
 * listener runs as if the user had tapped it.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class VoiceTimeoutHandler extends Handler {
    final NoticeReleaseActivity activity;
    
    VoiceTimeoutHandler(NoticeReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Toast.makeText(activity, "录音不能超过1分钟", Toast.LENGTH_LONG).show();
        activity.recordVoiceLayout.setFocusable(true);
        activity.recordVoiceLayout.setFocusableInTouchMode(true);
        activity.recordVoiceLayout.requestFocus();
        activity.recordVoiceLayout.requestFocusFromTouch();
        activity.recordVoiceLayout.setVisibility(View.VISIBLE);
        activity.recordVoiceLayout.performClick();
    }
}
