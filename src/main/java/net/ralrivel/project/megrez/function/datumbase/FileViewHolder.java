/*
 * Caches one file row's views so getView looks them up once per inflated row and reuses them
 * through the view's tag.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 本地文件资料viewholder
 */
public class FileViewHolder {
	
	LinearLayout itemLayout;
	CheckBox checkBox;
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	TextView dateText;

}
