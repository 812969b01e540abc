/*
 * Handles a long press on a file row while the adapter is not selectable. It toggles that row's
 * path in the selection and calls the long-press callback, which the handlers use to enter manage
 * mode. That makes the adapter selectable, so further long presses are consumed without effect.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * 长按选择模式的监听器
 */
class FileItemLongClickListener implements OnLongClickListener {

	final FileSelectAdapter adapter;
	final String path;
	final FileViewHolder holder;
	final int position;
	
	FileItemLongClickListener(FileSelectAdapter adapter, String path, FileViewHolder holder, int position){
		this.adapter = adapter;
		this.path = path;
		this.holder = holder;
		this.position = position;
	}
	
	public boolean onLongClick(View data) {
		
		if (!adapter.selectable) {
			if(adapter.selectedPaths.contains(path)){
				adapter.selectedPaths.remove(path);
				holder.itemLayout.setSelected(false);
				holder.checkBox.setChecked(false);
			}else{
				adapter.selectedPaths.add(path);
				holder.itemLayout.setSelected(true);
				holder.checkBox.setChecked(true);
			}
			
			if(adapter.itemLongClickListener != null){
				adapter.itemLongClickListener.onItemLongClick(position);
			}
		}
		return true;
	}

}
