/*
 * Same behaviour as the other back-key listener: the back key dismisses the dialog and is reported
 * as consumed with true. Other keys return false so normal dialog key handling still applies.
 */
package net.ralrivel.project.megrez.function.set;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GeneralBackKeyListenerAlt implements DialogInterface.OnKeyListener {
	final GeneralActivity activity;

	GeneralBackKeyListenerAlt(GeneralActivity activity) {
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
