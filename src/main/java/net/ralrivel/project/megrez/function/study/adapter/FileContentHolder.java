/*
 * Holds the icon and name views of one file row, stored as the row's tag by FileContentAdapter.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 本地资源内部类
 * 
 */
class FileContentHolder {
	final FileContentAdapter adapter;
	ImageView thumbView;
	TextView nameView;

	FileContentHolder(FileContentAdapter adapter) {
		this.adapter = adapter;
	}
}
