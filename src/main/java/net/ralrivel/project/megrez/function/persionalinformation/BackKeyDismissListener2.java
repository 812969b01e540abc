/*
 * Dialog key listener that closes the dialog on the back key and returns true to consume that key;
 * any other key returns false, so the dialog handles it as usual.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener2 implements DialogInterface.OnKeyListener {
	final PersionalInformationActivity activity;
	BackKeyDismissListener2(PersionalInformationActivity act){
		activity = act;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
