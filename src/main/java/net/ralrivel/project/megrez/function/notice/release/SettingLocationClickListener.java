/*
 * Click handler on the attachment settings screen. In that order, it saves the draft, stops the
 * application-wide dialog and then closes the action dialog, keeping the screen itself open.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class SettingLocationClickListener implements View.OnClickListener {
    final NoticeSettingAttachmentActivity activity;
    final ActionDialog dialog;

    SettingLocationClickListener(NoticeSettingAttachmentActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.saveDraft();
        // This dialog is taken from the application object, not from the activity.
        activity.application.getDialog().stop();
        dialog.dismiss();
    }
}
