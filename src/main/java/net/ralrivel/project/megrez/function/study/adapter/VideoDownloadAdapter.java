/*
 * Backs a RecyclerView where the user picks videos to download. Each bind checks VideoDao for a
 * stored copy. A stored video is marked downloaded, greyed out and given a disabled checkbox,
 * while any other video shows its own checked flag. Tapping a row flips the checked flag on the
 * entity itself, unless the video is stored, and rebinds that row. These entity flags are the only
 * selection state, and getCheckedVideoMap, getCheckedVideos and getCheckedResourceIds read them
 * back.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.db.VideoDao;

/**
 * 视频资源选择列表适配器
 * 
 */
public class VideoDownloadAdapter extends RecyclerView.Adapter<VideoDownloadHolder> implements View.OnClickListener {
	private Context context;
	private List<StudyCourseVideoListEntity> videos;

	public VideoDownloadAdapter(Context context, List<StudyCourseVideoListEntity> videos) {
		this.context = context;
		this.videos = videos;
	}

	/**
	 * Keyed by resource id, so if two checked videos share a resource id, only the later one stays
	 * in the map. Returns an empty map when nothing is checked or the list is null.
	 */
	public Map<String, StudyCourseVideoListEntity> getCheckedVideoMap() {
		Map<String, StudyCourseVideoListEntity> videoMap = new HashMap<String, StudyCourseVideoListEntity>();
		if (videos != null && !videos.isEmpty()) {
			for (StudyCourseVideoListEntity video : videos) {
				if (video.isChecked()) {
					videoMap.put(video.getResourceId(), video);
				}
			}
		}

		return videoMap;
	}

	@Override
	public VideoDownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public VideoDownloadHolder createHolder(ViewGroup parent, int viewType) {
		VideoDownloadHolder rch = null;
		final View view = LayoutInflater.from(context).inflate(R.layout.study_download_course_level_video_list_item,
				parent, false);
		rch = new VideoDownloadHolder(this, view);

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
	public void onBindViewHolder(VideoDownloadHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(VideoDownloadHolder rch, int position) {
		final StudyCourseVideoListEntity video = videos.get(position);
		rch.nameView.setText(video.getName());
		rch.container.setOnClickListener(this);
		rch.container.setTag(position);
		// A new DAO is created on every bind, so the existence check runs each time a row is
		// bound.
		VideoDao videoDao = new VideoDao(context);

		try {
			// 已下载完成的视频不可再选择
			if (videoDao.exists(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
				// Writes the downloaded state back onto the entity, so binding also updates the
				// list's data.
				video.setDownloadState(DownloadStateEnum.Succeed.getValue());
				rch.nameView.setTextColor(context.getResources().getColor(R.color.gray));
				rch.checkBox.setButtonDrawable(R.mipmap.study_uncheck);

				rch.checkBox.setEnabled(false);
			} else {
				rch.checkBox.setChecked(video.isChecked());
				rch.checkBox.setButtonDrawable(R.drawable.common_checkbox_selector);
				rch.checkBox.setEnabled(true);
			}
		} catch (Exception e) {
			// A failed lookup is only logged, and the row's checkbox is not updated.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null or empty list, but an empty list when videos exist and none is
	 * checked, so callers must handle both results.
	 */
	public List<StudyCourseVideoListEntity> getCheckedVideos() {
		List<StudyCourseVideoListEntity> checkedVideos = null;
		if (videos != null && !videos.isEmpty()) {
			checkedVideos = new ArrayList<StudyCourseVideoListEntity>();

			for (StudyCourseVideoListEntity video : videos) {
				if (video.isChecked()) {
					checkedVideos.add(video);
				}
			}
		}

		return checkedVideos;
	}

	public List<String> getCheckedResourceIds() {
		List<String> checkedResourceIds = new ArrayList<String>();
		if (videos != null && !videos.isEmpty()) {
			for (StudyCourseVideoListEntity video : videos) {
				if (video.isChecked()) {
					checkedResourceIds.add(video.getResourceId());
				}
			}
		}

		return checkedResourceIds;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.container:
			StudyCourseVideoListEntity video = videos.get(position);
			// The container stays clickable while only the checkbox is disabled, so downloaded
			// videos are skipped here.
			try {
				if (new VideoDao(context).exists(video.getId(), video.getResourceId(), video.getCourseVersionId())) {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the entity flag changes here; notifyItemChanged makes bindHolder redraw the
			// checkbox from it.
			video.setChecked(!video.isChecked());
			this.notifyItemChanged(position);
			break;

		default:
			break;
		}
	}
}
