/*
 * Caches the container, play icon, title, cached marker and watched marker of one study video row,
 * looked up once from the inflated layout so VideoStudyAdapter.bindHolder can set them directly.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 课程列表项内部类
 * 
 */
class VideoStudyHolder extends RecyclerView.ViewHolder {
	/**
	 * The adapter that created this holder.
	 */
	final VideoStudyAdapter adapter;
	RelativeLayout container;
	ImageView playIcon;
	TextView titleView;
	/**
	 * Shown when VideoDao reports a stored copy of the video.
	 */
	ImageView cacheIcon;
	TextView watchedView;

	public VideoStudyHolder(VideoStudyAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		container = (RelativeLayout) view.findViewById(R.id.container);
		playIcon = (ImageView) view.findViewById(R.id.iv_video_play_img);
		titleView = (TextView) view.findViewById(R.id.tv_video_name);
		cacheIcon = (ImageView) view.findViewById(R.id.iv_cache_complete);
		watchedView = (TextView) view.findViewById(R.id.tv_watched);
	}
}
