/*
 * Cancel-button handler for UnreleasedNoticeAdapter's delete dialog: it dismisses the dialog and
 * leaves the notice, its files and the list as they were.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class DeleteCancelListener implements View.OnClickListener {
    final UnreleasedNoticeAdapter adapter;
    final ActionDialog dialog;

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    DeleteCancelListener(UnreleasedNoticeAdapter unreleasednoticeadapter, ActionDialog actiondialog)
    {
        adapter = unreleasednoticeadapter;
        dialog = actiondialog;
    }
}
