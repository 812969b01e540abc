/*
 * Click handler for a StudyCourseDownLoadActivity2 ActionDialog button; tapping it only dismisses
 * the dialog and triggers nothing else.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DismissClickListener2 implements View.OnClickListener {
    final StudyCourseDownLoadActivity2 activity;
    final ActionDialog dialog;


    DismissClickListener2(StudyCourseDownLoadActivity2 activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
