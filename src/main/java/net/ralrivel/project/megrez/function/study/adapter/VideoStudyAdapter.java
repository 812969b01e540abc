/*
 * Backs a RecyclerView listing videos for study. Each bind styles the title and play icon from the
 * entity's playing flag. It then queries VideoDao and WatchHistoryDao to show a cached marker and
 * a watched marker. A tap on a row passes its position and the video's id to the listener given at
 * construction.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;

/**
 * 视频列表
 * 
 */
public class VideoStudyAdapter extends RecyclerView.Adapter<VideoStudyHolder> implements View.OnClickListener {
	private Context context;
	private List<StudyCourseVideoListEntity> videos;
	/**
	 * Supplied through the constructor; when it is null, taps are ignored.
	 */
	private VideoItemClickListener listener;

	public VideoStudyAdapter(Context context, List<StudyCourseVideoListEntity> videos, VideoItemClickListener listener) {
		this.context = context;
		this.videos = videos;
		this.listener = listener;
	}

	@Override
	public VideoStudyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public VideoStudyHolder createHolder(ViewGroup parent, int viewType) {
		VideoStudyHolder rch = null;
		final View view = LayoutInflater.from(context).inflate(R.layout.study_detail_course_level_video_list_item,
				parent, false);
		rch = new VideoStudyHolder(this, view);

		return rch;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}

	@Override
	public void onBindViewHolder(VideoStudyHolder holder, int position) {
		bindHolder(holder, position);
	}
	
	public void bindHolder(VideoStudyHolder rch, int position) {
		final StudyCourseVideoListEntity video = videos.get(position);
		rch.container.setOnClickListener(this);
		rch.container.setTag(position);
		rch.titleView.setText(video.getName());
		rch.titleView.setTextColor(video.isPlaying() ? context.getResources().getColor(R.color.frame) : context
				.getResources().getColor(R.color.gray));
		// INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the markers
		// below.
		rch.playIcon.setVisibility(video.isPlaying() ? View.VISIBLE : View.INVISIBLE);

		try {
			// Both DAOs are created on each bind and queried with the same id, resource id and
			// course version id.
			VideoDao videoDao = new VideoDao(context);
			WatchHistoryDao watchHistoryDao = new WatchHistoryDao(context);

			if (videoDao.exists(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
				rch.cacheIcon.setVisibility(View.VISIBLE);
			} else {
				rch.cacheIcon.setVisibility(View.GONE);
			}

			// 有观看记录或有播放断点时显示“已观看”
			if (watchHistoryDao.exists(video.getId(), video.getResourceId(), video.getCourseVersionId())
					|| video.getWatchSpot() > 0) {
				rch.watchedView.setVisibility(View.VISIBLE);
			} else {
				rch.watchedView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// A failed lookup is only logged, and any marker not yet updated keeps its visibility
			// from the row's previous binding.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.container:
			StudyCourseVideoListEntity video = videos.get(position);
			if (listener != null) {
				// The listener receives the video's id, not its resource id.
				listener.onVideoClick(position, video.getId());
			}
			break;

		default:
			break;
		}
	}
}
