/*
 * Clears the application's chosen receivers and receiver lists, then closes the exit dialog while
 * leaving the release screen open and any voice file in place.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

class ReleaseResetClickListener implements View.OnClickListener {
    
    final NoticeReleaseActivity activity;
    
    ReleaseResetClickListener(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.application.clearChooseReceivers();
        activity.application.clearReceiverLists();
        activity.exitDialog.dismiss();
    }

}
