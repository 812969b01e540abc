/*
 * Applies a finished path listing to the datumbase activity's views on the handler's thread. The
 * message's arg1 says which list arrived: 629144 carries image paths for the photo grid, and
 * 629145 carries file paths for the file list. A null or empty list greys and disables the header
 * button and shows the empty text. A non-empty list enables the button and builds a new adapter,
 * wired to listeners that reach back to the activity through this handler.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 处理图片和文件列表加载结果的handler
 */
class DatumbaseActivityHandler extends Handler{

	final DatumbaseActivity activity;
	
	DatumbaseActivityHandler(DatumbaseActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message data) {
		super.handleMessage(data);
		// This runs before the switch, so the loading dialog closes for every message, including
		// one with an unknown arg1.
		LoadingDialog.dismissLoading();
		
		switch (data.arg1) {
		case 629144:
			final ArrayList imagePaths = (ArrayList) data.obj;
			if(imagePaths==null || imagePaths.isEmpty()){
				activity.rightButton.setClickable(false);
				activity.fileNoticeLayout.setVisibility(View.GONE);
				activity.pictureEmptyText.setVisibility(View.VISIBLE);
				activity.rightButton.setTextColor(activity.getResources().getColor(R.color.transparent_pray));
			}else{
				activity.rightButton.setTextColor(activity.getResources().getColor(R.color.common_bg_txt_color));
				activity.rightButton.setClickable(true);
				// A new adapter replaces any earlier one, so a selection held by the old adapter
				// is dropped.
				activity.photoAdapter = new PhotoChooseAdapter(activity, imagePaths, 
						R.layout.notice_database_choose_photo_list_item, new ActivityPictureClickListener(this, imagePaths),new ActivityEditModeListener(this));
				activity.photoGrid.setAdapter(activity.photoAdapter);
			}
			break;
		case 629145:
			final ArrayList filePaths = (ArrayList) data.obj;
			if(filePaths==null || filePaths.isEmpty()){
				activity.rightButton.setClickable(false);
				activity.rightButton.setTextColor(activity.getResources().getColor(R.color.transparent_pray));
				activity.fileEmptyText.setVisibility(View.VISIBLE);
				activity.fileListView.setVisibility(View.GONE);
			}else{
				activity.fileListView.setVisibility(View.VISIBLE);
				activity.rightButton.setTextColor(activity.getResources().getColor(R.color.common_bg_txt_color));
				activity.rightButton.setClickable(true);
				// manageMode is passed in as the adapter's selectable flag; it then follows the check
				// boxes (setCheckboxHidden), and only true enables tap selection.
				activity.fileAdapter = new FileSelectAdapter(activity, filePaths, activity.fileListView, activity.manageMode);
				activity.fileAdapter.setItemLongClickListener(new ActivityEditModeIndexListener(this));
				activity.fileAdapter.setItemClickListener(new ActivityFileClickListener(this, filePaths));
				activity.fileListView.setAdapter(activity.fileAdapter);
			}
			break;
		default:
			break;
		}
	}
	
}
