/*
 * Opens FileFormatActivity for a tapped file row when the activity is not in manage mode, passing
 * the row's path and position as extras.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 点击文件item的回调
 */
class ActivityFileClickListener implements ItemClickCallback { 

	final DatumbaseActivityHandler handler;
	/**
	 * This is the same list object the file adapter shows, so rows removed by a delete keep
	 * positions here in step with the adapter.
	 */
	final ArrayList files;
	
	ActivityFileClickListener(DatumbaseActivityHandler handler, ArrayList files){
		this.handler = handler;
		this.files = files;
	}
	
	@Override
	public void onItemClick(int positon) {
		if(!handler.activity.manageMode){
			Intent intent = new Intent(handler.activity, FileFormatActivity.class);
			intent.putExtra("filepath", (String)files.get(positon));
			intent.putExtra("position", positon);
			handler.activity.startActivity(intent);
		}
	}

}
