/*
 * Closes the confirmation dialog it was given when its view is clicked, without deleting anything
 * and without changing the activity's selection or manage mode.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;
import android.view.View.OnClickListener;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 本地数据库界面取消点击监听器
 */
class ActivityCancelClickListener implements OnClickListener {

	final ActionDialog dialog;
	final DatumbaseActivity activity;
	
	ActivityCancelClickListener(DatumbaseActivity activity, ActionDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View data) {
		dialog.dismiss();
	}

}
