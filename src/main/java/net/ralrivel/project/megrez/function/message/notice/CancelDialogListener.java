/*
 * Click listener for the cancel button of the plain delete dialog; it only closes the dialog and
 * sends no request.
 */
package net.ralrivel.project.megrez.function.message.notice;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ConfirmDialog;

class CancelDialogListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    final ConfirmDialog dialog;
    
    CancelDialogListener(NoticeListAdapter adapter, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        
        dialog.dismiss();
    }

}
