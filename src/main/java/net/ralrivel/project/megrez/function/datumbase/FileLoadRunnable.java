/*
 * Gets the file paths from the fragment and posts them to the fragment's handler with arg1 629145,
 * even when the list is null or empty.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.os.Message;

import java.util.ArrayList;

/**
 * 本地数据库界面加载文件数据线程
 */
class FileLoadRunnable implements Runnable {
	
	final DatumbaseFragment fragment;
	
	FileLoadRunnable(DatumbaseFragment fragment){
		this.fragment = fragment;
	}
	
	public void run() {
		ArrayList filePaths = fragment.listFilePaths();

		Message msg = new Message();
		msg.arg1 = 629145;
		msg.obj = filePaths;
		fragment.handler.sendMessage(msg);
	}

}
