/*
 * Cancel button handler for a WorkDoActivity confirmation dialog: it only dismisses the dialog and
 * leaves the activity running.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class WorkDoCancelListener implements View.OnClickListener {
    final WorkDoActivity activity;
    final ActionDialog dialog;

    WorkDoCancelListener(WorkDoActivity activity, ActionDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
