/*
 * Click handler for a button in an action dialog. It dismisses that dialog and does nothing else,
 * so the release screen stays open with its state unchanged.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final NoticeReleaseActivity activity;
    final ActionDialog dialog;

    CancelDialogClickListener(NoticeReleaseActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
