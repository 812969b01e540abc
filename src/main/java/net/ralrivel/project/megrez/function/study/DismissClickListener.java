/*
 * Click handler for a StudyCourseDownLoadActivity ActionDialog button; tapping it only dismisses
 * the dialog and triggers nothing else.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DismissClickListener implements View.OnClickListener {
    final StudyCourseDownLoadActivity activity;
    final ActionDialog dialog;


    DismissClickListener(StudyCourseDownLoadActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
