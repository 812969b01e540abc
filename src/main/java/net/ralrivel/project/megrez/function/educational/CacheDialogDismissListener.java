/*
 * Closes the action dialog when clicked, with no other effect; the dialog and activity are fixed
 * at construction.
 */
package net.ralrivel.project.megrez.function.educational;

import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 对话框点击消失事件
 */
class CacheDialogDismissListener implements View.OnClickListener {
	final CourseCacheActivity activity;
	final ActionDialog dialog;

	CacheDialogDismissListener(CourseCacheActivity activity, ActionDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
			dialog.dismiss();
	}
}
