/*
 * Dialog whose back press, instead of cancelling, calls the back listener and then the cancel
 * listener, each only when set; with neither set, back does nothing. onSearchRequested returns
 * false, which refuses search.
 */
package net.ralrivel.project.megrezlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class ActionDialog2 extends Dialog {

	protected BackListener backListener;

	protected CancelListener cancelListener;

	public ActionDialog2(Context context, int theme) {
		super(context, theme);
	}

	public BackListener getBackListener() {
		return backListener;
	}

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public void onBackPressed() {
		if (this.backListener!=null) {
			this.backListener.onBack();
		}
		if (this.cancelListener!=null) {
			this.cancelListener.onCancel();
		}
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}
}
