/*
 * Runs on the Timer's thread and only posts an empty message, leaving the UI work to the
 * activity's messageHandler.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.TimerTask;

class VoiceLimitTimerTask extends TimerTask {
    final NoticeReleaseActivity activity;
    
    VoiceLimitTimerTask(NoticeReleaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(0);
    }
}
