/*
 * Opens PictureActivity for a tapped photo when the fragment is not in manage mode, passing the
 * whole image path list and the tapped position as extras.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 进入查看大图界面
 */
class FragmentPictureClickListener implements ItemCheckListener { 

	final DatumbaseFragmentHandler handler;
	final ArrayList imagePaths;
	
	FragmentPictureClickListener(DatumbaseFragmentHandler handler, ArrayList imagePaths){
		this.handler = handler;
		this.imagePaths = imagePaths;
	}
	
	public void onItemCheck(boolean isChecked, int positon) {
		if(!handler.fragment.manageMode){
			Intent intent = new Intent(handler.fragment.mainActivity, PictureActivity.class);
			intent.putExtra("imgpath", imagePaths);
			intent.putExtra("position", positon);
			// The fragment starts the activity, while the intent itself is built with mainActivity
			// as its context.
			handler.fragment.startActivity(intent);
		}
	}
}
