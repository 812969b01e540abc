/*
 * Leaves edit mode of CourseCacheActivity when clicked. It resets the header button text, hides
 * the clear dialog layout and puts the adapter back in normal mode. It then clears the editing
 * flag, so CourseCacheReceiver may update the adapter again, refreshes the activity with the
 * checked entities and closes the dialog.
 */
package net.ralrivel.project.megrez.function.educational;

import android.view.View;

import java.util.List;

import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 编辑点击事件
 */
class CacheEditListener implements View.OnClickListener {
	final CourseCacheActivity activity;
	final ActionDialog dialog;

	CacheEditListener(CourseCacheActivity activity, ActionDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.rightButton.setText("编辑");
		activity.clearDialogLayout.setVisibility(View.GONE);
		activity.adapter.setNormalMode(true);
			// 退出编辑状态
		activity.editing = false;
		if (activity.adapter != null) {
			@SuppressWarnings("unchecked")
			List<CourseCacheEntity> ccEntities = activity.adapter.getCheckedEntities();
			activity.refreshEntities(ccEntities);
		}
			dialog.dismiss();
	}

}
