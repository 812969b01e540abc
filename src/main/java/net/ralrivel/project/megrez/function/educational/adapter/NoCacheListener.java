/*
 * Handles the mobile-data dialog button that closes the dialog without queuing a download, leaving
 * the entry in its current state.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class NoCacheListener implements View.OnClickListener
{

    final CourseCacheItemAdapter adapter;

    final ActionDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    NoCacheListener(CourseCacheItemAdapter adapter, ActionDialog actiondialog) {
        this.adapter = adapter;
        dialog = actiondialog;
    }
}
