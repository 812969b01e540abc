/*
 * Click handler that closes the ActionDialog it was built with, whichever view was clicked.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 关闭按钮View监听类
 */
class DismissClickListener implements android.view.View.OnClickListener {
    final ContactActivity activity;
    final ActionDialog dialog;

    DismissClickListener(ContactActivity contactactivity, ActionDialog actiondialog) {
        activity = contactactivity;
        dialog = actiondialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
