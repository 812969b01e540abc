/*
 * Click handler for a ConfirmDialog button: it only dismisses the dialog, and the stored
 * NoticeListAdapter2 reference is left unchanged.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    final NoticeListAdapter2 owner;

    ConfirmClickListener(NoticeListAdapter2 notice_list_adapter2, ConfirmDialog confirmdialog)
    {
        owner = notice_list_adapter2;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
