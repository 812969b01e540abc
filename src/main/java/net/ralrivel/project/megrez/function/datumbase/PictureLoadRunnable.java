/*
 * Gets the image paths from the fragment and posts them to the fragment's handler with arg1
 * 629144; a null or empty list is posted too.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Message;

import java.util.ArrayList;

/**
 * 本地数据库界面加载图片数据线程
 */
class PictureLoadRunnable implements Runnable {

	final DatumbaseFragment fragment;
	
	PictureLoadRunnable(DatumbaseFragment fragment){
		this.fragment = fragment;
	}
	
	public void run() {
		ArrayList imagePaths = fragment.listPicturePaths();

		Message msg = new Message();
		msg.arg1 = 629144;
		msg.obj = imagePaths;
		fragment.handler.sendMessage(msg);
	}

}
