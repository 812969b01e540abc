/*
 * Closes the action dialog when clicked and does nothing else; it is the cancel action of the
 * cache clear dialog.
 */
package net.ralrivel.project.megrez.function.educational;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 取消清除点击事件
 */
class CacheDialogCancelListener implements View.OnClickListener {
	final CourseCacheActivity activity;
	final ActionDialog dialog;

	CacheDialogCancelListener(CourseCacheActivity activity, ActionDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
