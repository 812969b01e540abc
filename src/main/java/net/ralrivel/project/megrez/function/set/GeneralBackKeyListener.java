/*
 * Key listener for dialogs that dismisses the dialog on the back key and returns true so the event
 * counts as handled. Every other key returns false, leaving it to the dialog's default handling.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GeneralBackKeyListener implements DialogInterface.OnKeyListener {
	final GeneralActivity activity;
	
	GeneralBackKeyListener(GeneralActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键,直接dismiss当前dialog
			dialog.dismiss();
			return true;
		} else {//如果是其他键,默认不处理
			return false;
		}
	}

}
