/*
 * Closes the ConfirmDialog opened by the adapter's onClick(int, int) without sending a request;
 * selectedPosition keeps the value that method stored.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

class DeleteNoticeDialogCancelListener implements View.OnClickListener {
    final NoticeReleasedAdapter adapter;
    final ConfirmDialog dialog;

    DeleteNoticeDialogCancelListener(NoticeReleasedAdapter adapter, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
