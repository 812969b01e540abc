/*
 * Click handler that closes the action dialog and then finishes the attachment settings screen.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingFinishClickListener implements View.OnClickListener {
    final NoticeSettingAttachmentActivity activity;
    final ActionDialog dialog;

    SettingFinishClickListener(NoticeSettingAttachmentActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog's window is not left attached to an activity that is
        // being finished.
        dialog.dismiss();
        activity.finish();
    }
}
