/*
 * Closes the confirmation dialog it was given when its view is clicked, leaving the fragment's
 * selection, manage mode and files as they were.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;
import android.view.View.OnClickListener;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 本地数据库界面取消点击监听器
 */
class FragmentCancelClickListener implements OnClickListener { 

	final DatumbaseFragment fragment;
	final ActionDialog dialog;
	
	FragmentCancelClickListener(DatumbaseFragment fragment, ActionDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	public void onClick(View data) {
		dialog.dismiss();
	}
}
