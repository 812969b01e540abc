/*
 * Caches the container, name and checkbox views of one downloadable video row, looked up once so
 * VideoDownloadAdapter.bindHolder can update them directly.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 课程列表项内部类
 * 
 */
class VideoDownloadHolder extends RecyclerView.ViewHolder {
	/**
	 * The adapter that created this holder.
	 */
	final VideoDownloadAdapter adapter;
	RelativeLayout container;
	TextView nameView;
	CheckBox checkBox;

	public VideoDownloadHolder(VideoDownloadAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		container = (RelativeLayout) view.findViewById(R.id.container);
		nameView = (TextView) view.findViewById(R.id.tv_video_name);
		checkBox = (CheckBox) view.findViewById(R.id.video_checkBox);
	}
}
