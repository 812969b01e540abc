/*
 * Opens PictureActivity for a tapped photo when the activity is not in manage mode. It passes the
 * whole image path list as one extra and the tapped position as another.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 进入查看大图界面
 */
class ActivityPictureClickListener implements ItemCheckListener { 

	final DatumbaseActivityHandler handler;
	final ArrayList imagePaths;
	
	ActivityPictureClickListener(DatumbaseActivityHandler handler, ArrayList imagePaths){
		this.handler = handler;
		this.imagePaths = imagePaths;
	}
	
	public void onItemCheck(boolean isChecked, int positon) {
		if(!handler.activity.manageMode){
			Intent intent = new Intent(handler.activity, PictureActivity.class);
			intent.putExtra("imgpath", imagePaths);
			intent.putExtra("position", positon);
			handler.activity.startActivity(intent);
		}
	}
}
