/*
 * Closes the per-row delete ActionDialog without sending a request, so the adapter's list and
 * selectedPosition stay as they were.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DeleteNoticeCancelListener implements View.OnClickListener {
    final NoticeReleasedAdapter adapter;
    final ActionDialog dialog;

    DeleteNoticeCancelListener(NoticeReleasedAdapter adapter, ActionDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
