/*
 * Puts the activity into manage mode the first time the photo grid reports an item selection. It
 * relabels the header button, shows the notice layout and divider, and turns on the check boxes of
 * the adapter that fileMode picks.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;

/**
 * 网格控件长按，进入选择模式的监听器
 */
class ActivityEditModeListener implements ItemSelectListener{
	
	final DatumbaseActivityHandler handler;
	
	ActivityEditModeListener(DatumbaseActivityHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onItemSelect(boolean isChecked, int position) {

		//当不在选择模式时，进入选择模式
		if(!handler.activity.manageMode){
			handler.activity.rightButton.setText("取消");
			handler.activity.photoGrid.setClickable(false);
			handler.activity.fileNoticeLayout.setVisibility(View.VISIBLE);
			handler.activity.lineView.setVisibility(View.VISIBLE);
			// Once this is true, later reports skip the whole block until something sets it back
			// to false, as the photo delete does.
			handler.activity.manageMode = true;
			if(!handler.activity.fileMode){
				handler.activity.photoAdapter.setHideCheck(false);
				handler.activity.photoAdapter.notifyDataSetChanged();
			}else{
				handler.activity.fileAdapter.setCheckboxHidden(false);
				handler.activity.fileAdapter.notifyDataSetChanged();
			}
		}
	}
}
