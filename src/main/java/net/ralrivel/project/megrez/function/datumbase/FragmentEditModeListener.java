/*
 * Puts the fragment into manage mode the first time the photo grid reports an item selection. It
 * relabels the header button, shows the bottom bar and divider, and turns on the check boxes of
 * the adapter that fileMode picks.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;

/**
 * 网格控件长按，进入选择模式的监听器
 */
class FragmentEditModeListener implements ItemSelectListener{
	
	final DatumbaseFragmentHandler handler;
	
	FragmentEditModeListener(DatumbaseFragmentHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onItemSelect(boolean isChecked, int position) {

		//当不在选择模式时，进入选择模式
		if(!handler.fragment.manageMode){
			handler.fragment.headerButton.setText("取消");
			handler.fragment.photoGrid.setClickable(false);
			handler.fragment.bottomBar.setVisibility(View.VISIBLE);
			handler.fragment.lineView.setVisibility(View.VISIBLE);
			// Once this is true, later reports skip the block until something sets it back to
			// false, as the picture delete does.
			handler.fragment.manageMode = true;
			if(!handler.fragment.fileMode){
				handler.fragment.pictureAdapter.setHideCheck(false);
				handler.fragment.pictureAdapter.notifyDataSetChanged();
			}else{
				handler.fragment.fileAdapter.setCheckboxHidden(false);
				handler.fragment.fileAdapter.notifyDataSetChanged();
			}
		}
	}
}
