/*
 * Dismisses the delete confirmation when its cancel button is tapped. It sends no request and
 * leaves the notice list unchanged.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class CancelDialogListener implements View.OnClickListener
{
	final NoticeListAdapter adapter;
	final ActionDialog dialog;
	
	CancelDialogListener(NoticeListAdapter adapter, ActionDialog dialog)
	{
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
