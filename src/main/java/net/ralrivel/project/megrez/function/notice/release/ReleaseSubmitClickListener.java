/*
 * Discards the draft on confirm. It deletes the recorded voice file, clears the application's
 * receiver state, and dismisses the exit dialog before finishing the activity.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

class ReleaseSubmitClickListener implements View.OnClickListener {
    
    final NoticeReleaseActivity activity;
    
    ReleaseSubmitClickListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteVoiceFile();
        activity.application.clearChooseReceivers();
        activity.application.clearReceiverLists();
        activity.exitDialog.dismiss();
        activity.finish();
    }

}
