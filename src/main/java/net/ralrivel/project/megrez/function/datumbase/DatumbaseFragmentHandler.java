/*
 * Applies a finished path listing to the fragment's views on the handler's thread.
 * PictureLoadRunnable posts arg1 629144 with image paths, and FileLoadRunnable posts 629145 with
 * file paths. For a null or empty list the header button is greyed and disabled and the empty text
 * is shown. Otherwise the button turns white and clickable, and a new adapter, built with the
 * fragment's mainActivity as context, is bound with listeners that reach the fragment through this
 * handler.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * fragment的handler
 */
class DatumbaseFragmentHandler extends Handler{

	final DatumbaseFragment fragment;
	
	DatumbaseFragmentHandler(DatumbaseFragment fragment){
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message data) {
		super.handleMessage(data);
		// The loading dialog is closed before dispatching, so it goes away for every message,
		// including unknown codes.
		LoadingDialog.dismissLoading();
		
		switch (data.arg1) {
		case 629144:
			final ArrayList imagePaths = (ArrayList) data.obj;
			if(imagePaths==null || imagePaths.isEmpty()){
				
				fragment.headerButton.setClickable(false);
				fragment.bottomBar.setVisibility(View.GONE);
				fragment.emptyPictureText.setVisibility(View.VISIBLE);
				fragment.headerButton.setTextColor(fragment.getResources().getColor(R.color.transparent_pray));
			}else{
				fragment.headerButton.setTextColor(fragment.getResources().getColor(R.color.white));
				fragment.headerButton.setClickable(true);
				// This is reset to a new empty list each time pictures arrive; the adapter itself
				// gets imagePaths, not this list.
				fragment.pictureList = new ArrayList<String>();
				fragment.pictureAdapter = new PhotoChooseAdapter(fragment.mainActivity, imagePaths, 
						R.layout.notice_database_choose_photo_list_item, new FragmentPictureClickListener(this, imagePaths),new FragmentEditModeListener(this));
				fragment.photoGrid.setAdapter(fragment.pictureAdapter);
			}
			break;
		case 629145:
			ArrayList filePaths = (ArrayList) data.obj;
			if(filePaths==null || filePaths.isEmpty()){
				fragment.headerButton.setClickable(false);
				fragment.headerButton.setTextColor(fragment.getResources().getColor(R.color.transparent_pray));
				fragment.fileEmptyText.setVisibility(View.VISIBLE);
				fragment.fileListView.setVisibility(View.GONE);
			}else{
				fragment.fileListView.setVisibility(View.VISIBLE);
				fragment.headerButton.setTextColor(fragment.getResources().getColor(R.color.white));
				fragment.headerButton.setClickable(true);
				// manageMode becomes the adapter's selectable flag; it then follows the check boxes
				// (setCheckboxHidden), and only true enables tap selection.
				fragment.fileAdapter = new FileSelectAdapter(fragment.mainActivity, filePaths, fragment.fileListView, fragment.manageMode);
				// A long press on a row enters the fragment's manage mode through this handler.
				fragment.fileAdapter.setItemLongClickListener(new FragmentEditModeIndexListener(this));
				fragment.fileAdapter.setItemClickListener(new FilePathClickListener(this, filePaths));
				fragment.fileListView.setAdapter(fragment.fileAdapter);
			}
			break;
		default:
			break;
		}
	}
	
}
