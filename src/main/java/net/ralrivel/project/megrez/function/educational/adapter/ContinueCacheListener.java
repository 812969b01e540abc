/*
 * Handles the button of the mobile-data download dialog that queues the entry with the download
 * manager.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.view.View;

import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class ContinueCacheListener implements View.OnClickListener
{

    final CourseCacheItemAdapter adapter;

    final CourseCacheEntity entity;

    final ActionDialog dialog;

    @Override
    public void onClick(View v) {
        // The dialog closes only after the entry has been handed to enqueueDownload.
        adapter.enqueueDownload(entity);
        dialog.dismiss();
    }

    ContinueCacheListener(CourseCacheItemAdapter adapter, CourseCacheEntity courseCacheentity, ActionDialog actiondialog) {
        this.adapter = adapter;
        entity = courseCacheentity;
        dialog = actiondialog;
    }
}
