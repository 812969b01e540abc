/*
 * Deletes the paths the user selected on the datumbase activity and updates its views to match
 * what is left. The activity's fileMode chooses between the photo adapter and the file adapter. In
 * each case the selection comes from the adapter's selected-path list, and the shown rows come
 * from its live item list, so removing a path there and calling notifyDataSetChanged drops that
 * row. If nothing is left, the header button is greyed and disabled and the empty text takes the
 * list's place.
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
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 本地数据库界面点击删除的监听器
 */
class ActivityDeleteClickListener implements OnClickListener {

	final ActionDialog dialog;
	final DatumbaseActivity activity;
	
	ActivityDeleteClickListener(DatumbaseActivity activity, ActionDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View data) {

		// The photo branch never changes fileMode, so only one of the two branches runs.
		if(!activity.fileMode){
			ArrayList<String> selectPaths = activity.photoAdapter.getSelectedPaths();
			
			if(selectPaths==null || selectPaths.isEmpty()){
				Toast.makeText(MegrezApplication.getInstance(), "请选择资料", Toast.LENGTH_SHORT).show();
			}else{
				List<String> pictureList = activity.photoAdapter.getItems();
				for(int i=0; i<selectPaths.size(); i++){
					String picturePath = selectPaths.get(i);
					File file = new File(picturePath);
					// A path is deleted only if the adapter still shows it and it exists on disk.
					// For example, with three selected paths where one file is already gone, two
					// are deleted and one toast is shown.
					if(pictureList!=null && !pictureList.isEmpty() && pictureList.contains(picturePath) && file.exists()){
						file.delete();
						if(pictureList.contains(picturePath)){
							pictureList.remove(picturePath);
						}
					
						activity.photoAdapter.notifyDataSetChanged();
						activity.fileNoticeLayout.setVisibility(View.GONE);
						activity.manageMode = false;
						activity.rightButton.setText("管理");
					}else{
						Toast.makeText(MegrezApplication.getInstance(), "文件已经不存在", Toast.LENGTH_SHORT).show();
					}
				}
				// This is checked once, after the loop, so the empty state replaces the grid only
				// when every shown picture has been removed.
				if(pictureList==null || pictureList.isEmpty()){
					activity.rightButton.setClickable(false);
					activity.photoGrid.setVisibility(View.GONE);
					activity.fileNoticeLayout.setVisibility(View.GONE);
					activity.pictureEmptyText.setVisibility(View.VISIBLE);
					activity.rightButton.setTextColor(activity.getResources().getColor(R.color.transparent_pray));
				}
			}
		}
		if(activity.fileMode){
			
			List<String> selectFiles = activity.fileAdapter.getSelectedPaths();
			if(selectFiles==null || selectFiles.isEmpty()){
				Toast.makeText(MegrezApplication.getInstance(), "当前没有选中文件", Toast.LENGTH_SHORT).show();
			}else{
				Iterator<String> it = selectFiles.iterator();
				List<String> fileList = activity.fileAdapter.getItems();
				for(int i=0; i<selectFiles.size(); i++){
					
					String filePath = selectFiles.get(i);
					File file = new File(filePath);
					if(file.exists()){
						file.delete();
						if(fileList!=null && !fileList.isEmpty()){
							if(fileList.contains(filePath)){
								fileList.remove(filePath);
								
								activity.fileAdapter.notifyDataSetChanged();
							}
						}
					}
					// Runs once for each selected path, whether or not its file existed, so the
					// activity stays in manage mode with the cancel label.
					activity.manageMode = true;
					activity.rightButton.setText("取消");
				}
				if(fileList==null || fileList.isEmpty()){
					activity.rightButton.setClickable(false);
					activity.fileNoticeLayout.setVisibility(View.GONE);
					activity.fileListView.setVisibility(View.GONE);
					activity.fileEmptyText.setVisibility(View.VISIBLE);
					activity.rightButton.setTextColor(activity.getResources().getColor(R.color.transparent_pray));
				}
			}
		}
		
		// Also reached when the selection is empty, so the toast shows and the dialog still
		// closes.
		dialog.dismiss();
	}
}
