/*
 * Switches the fragment into manage mode when a file row is long-pressed. The header button shows
 * the cancel label, the bottom bar and divider appear, and the check boxes of whichever adapter
 * fileMode picks are shown.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;

/**
 * listView控件，按住item进入选择模式的监听器
 */
class FragmentEditModeIndexListener implements ItemLongClickCallback{
	final DatumbaseFragmentHandler handler;
	
	FragmentEditModeIndexListener(DatumbaseFragmentHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onItemLongClick(int index) {
		//当不在选择模式时，进入选择模式
		if(!handler.fragment.manageMode){
			handler.fragment.headerButton.setText("取消");
			handler.fragment.photoGrid.setClickable(false);
			handler.fragment.bottomBar.setVisibility(View.VISIBLE);
			handler.fragment.lineView.setVisibility(View.VISIBLE);
			handler.fragment.manageMode = true;
			if(!handler.fragment.fileMode){
				handler.fragment.pictureAdapter.setHideCheck(false);
				handler.fragment.pictureAdapter.notifyDataSetChanged();
			}else{
				// On the file adapter this also sets the selectable flag, so later taps toggle
				// selection instead of only opening files.
				handler.fragment.fileAdapter.setCheckboxHidden(false);
				handler.fragment.fileAdapter.notifyDataSetChanged();
			}
		}
	}
}
