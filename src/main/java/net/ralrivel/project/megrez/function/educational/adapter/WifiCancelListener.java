/*
 * Cancel handler for the Wi-Fi download dialog; it only dismisses the dialog, so the failed entry
 * stays as it was and nothing is queued.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class WifiCancelListener implements View.OnClickListener
{

    final CourseCacheItemAdapter adapter;

    final ActionDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    WifiCancelListener(CourseCacheItemAdapter adapter, ActionDialog actiondialog) {
        this.adapter = adapter;
        dialog = actiondialog;
    }
}
