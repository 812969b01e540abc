/*
 * Deletes the paths selected on the datumbase fragment and updates its views to match. The
 * fragment's fileMode chooses between the picture adapter and the file adapter. Each reads its
 * selected-path list and edits its live item list, so removing a path and calling
 * notifyDataSetChanged drops the row. When nothing remains, the header button is greyed and
 * disabled, the bottom bar hidden, and the empty text shown in place of the list.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 本地数据库界面删除点击事件
 */
class FragmentDeleteClickListener implements OnClickListener { 
	
	final DatumbaseFragment fragment;
	final ActionDialog dialog;
	
	FragmentDeleteClickListener(DatumbaseFragment fragment, ActionDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	public void onClick(View data) {

		// The picture branch never changes fileMode, so only one of the two branches runs.
		if(!fragment.fileMode){
			ArrayList<String> selectPaths = fragment.pictureAdapter.getSelectedPaths();
			
			if(selectPaths==null || selectPaths.isEmpty()){
				Toast.makeText(fragment.mainActivity, "请选择资料", Toast.LENGTH_SHORT).show();
			}else{
				List<String> pictureList = fragment.pictureAdapter.getItems();
				for(int i=0; i<selectPaths.size(); i++){
					String picturePath = selectPaths.get(i);
					File file = new File(picturePath);
					// Deletion needs the path to still be shown and to exist on disk. With three
					// selected paths of which one is already gone, two are deleted and one toast
					// appears.
					if(pictureList!=null && !pictureList.isEmpty() && pictureList.contains(picturePath) && file.exists()){
						file.delete();
						if(pictureList.contains(picturePath)){
							pictureList.remove(picturePath);
						}
					
						fragment.pictureAdapter.notifyDataSetChanged();
						fragment.bottomBar.setVisibility(View.GONE);
						fragment.manageMode = false;
						fragment.headerButton.setText("管理");
					}else{
						Toast.makeText(fragment.mainActivity, "文件已经不存在", Toast.LENGTH_SHORT).show();
					}
				}
				// Checked once after the loop, so the grid gives way to the empty text only when
				// no picture is left.
				if(pictureList==null || pictureList.isEmpty()){
					fragment.headerButton.setClickable(false);
					fragment.photoGrid.setVisibility(View.GONE);
					fragment.bottomBar.setVisibility(View.GONE);
					fragment.emptyPictureText.setVisibility(View.VISIBLE);
					fragment.headerButton.setTextColor(fragment.getResources().getColor(R.color.transparent_pray));
				}
			}
		}
		if(fragment.fileMode){
			
			List<String> selectFiles = fragment.fileAdapter.getSelectedPaths();
			if(selectFiles==null || selectFiles.isEmpty()){
				Toast.makeText(fragment.mainActivity, "当前没有选中文件", Toast.LENGTH_SHORT).show();
			}else{
				Iterator<String> it = selectFiles.iterator();
				List<String> fileList = fragment.fileAdapter.getItems();
				for(int i=0; i<selectFiles.size(); i++){
					
					String filePath = selectFiles.get(i);
					File file = new File(filePath);
					if(file.exists()){
						file.delete();
						if(fileList!=null && !fileList.isEmpty()){
							if(fileList.contains(filePath)){
								fileList.remove(filePath);
								
								fragment.fileAdapter.notifyDataSetChanged();
							}
						}
					}
					// Set for every selected path, whether or not it existed, so the fragment
					// stays in manage mode with the cancel label.
					fragment.manageMode = true;
					fragment.headerButton.setText("取消");
				}
				if(fileList==null || fileList.isEmpty()){
					fragment.headerButton.setClickable(false);
					fragment.bottomBar.setVisibility(View.GONE);
					fragment.fileListView.setVisibility(View.GONE);
					fragment.fileEmptyText.setVisibility(View.VISIBLE);
					fragment.headerButton.setTextColor(fragment.getResources().getColor(R.color.transparent_pray));
				}
			}
		}
		
		// An empty selection reaches this too, so the toast shows and the dialog still closes.
		dialog.dismiss();
	}
}
