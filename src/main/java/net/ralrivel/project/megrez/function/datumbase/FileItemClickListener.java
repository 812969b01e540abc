/*
 * Handles a tap on one file row. When the adapter is selectable, it toggles the row's path in the
 * adapter's shared selection list and updates the row's highlight and check box. It then passes
 * the position to the adapter's item-click callback.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 点击item的监听器
 */
class FileItemClickListener implements OnClickListener {

	final FileSelectAdapter adapter;
	final String path;
	final FileViewHolder holder;
	final int position;
	
	FileItemClickListener(FileSelectAdapter adapter, String path, FileViewHolder holder, int position){
		this.adapter = adapter;
		this.path = path;
		this.holder = holder;
		this.position = position;
	}
	
	public void onClick(View data) {
		
		if (adapter.selectable) {
			if(adapter.selectedPaths.contains(path)){
				adapter.selectedPaths.remove(path);
				holder.itemLayout.setSelected(false);
				holder.checkBox.setChecked(false);
			}else{
				// Caps the selection at 10 paths. An eleventh tap only shows a toast and returns
				// before the callback is reached.
				if(adapter.selectedPaths.size()>=10){
					Toast.makeText(adapter.context, "最多只能选择10个文件", Toast.LENGTH_LONG).show();
					return;
				}
				adapter.selectedPaths.add(path);
				holder.itemLayout.setSelected(true);
				holder.checkBox.setChecked(true);
			}
			
		}
		// Outside manage mode the callback opens the file.
		if(adapter.itemClickListener != null){
			adapter.itemClickListener.onItemClick(position);
		}
	}

}
