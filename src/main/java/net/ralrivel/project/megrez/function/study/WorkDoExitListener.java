/*
 * Exit button handler for a WorkDoActivity dialog: it finishes the activity, then dismisses the
 * dialog.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class WorkDoExitListener implements View.OnClickListener {
    final WorkDoActivity activity;
    final ActionDialog dialog;

    WorkDoExitListener(WorkDoActivity activity, ActionDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // finish only schedules the activity's teardown, so the dialog is still showing when
        // dismiss runs next.
        activity.finish();
        dialog.dismiss();
    }
}
