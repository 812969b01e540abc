/*
 * Confirms leaving the release screen. It calls the activity's deleteVoiceFile, dismisses the
 * dialog, and then finishes the activity, in that order.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class ExitConfirmClickListener implements View.OnClickListener {

    private final copyNoticeReleaseActivity activity;
    private final ActionDialog dialog;

    ExitConfirmClickListener(copyNoticeReleaseActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.deleteVoiceFile();
        dialog.dismiss();
        activity.finish();
    }
}
