/*
 * Lists one course's cached videos, showing each video's size, a state label and icon, and a check
 * box that appears only outside normal mode. In normal mode, a row tap opens a finished video for
 * offline play, offers to restart a failed download after a network check, or reports one in
 * progress. Outside normal mode, a tap updates selectedEntities and asks the CacheCheckCallback to
 * flip the entry's checked flag. Restarts go through a confirmation dialog whose listeners call
 * back into enqueueDownload, which copies the entry into a StudyCourseVideoListEntity for
 * VideoDownloadManager. The tap fields courseVersionId and resourceId are shared with
 * WifiConfirmListener.
 */
package net.ralrivel.project.megrez.function.educational.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.function.study.ActivityStudyDetail;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.VideoDownloadManager;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

public class CourseCacheItemAdapter extends BaseAdapter implements View.OnClickListener {

	Context context;
	/**
	 * Backing rows, used both for rendering and to look up the tapped entry by the position stored
	 * in the container's tag.
	 */
	private List<CourseCacheEntity> entities;

	private ListView listView;

	/**
	 * True hides every check box and makes taps open or download; false shows the check boxes and
	 * makes taps toggle selection.
	 */
	private boolean normalMode = true;

	/**
	 * When true, normal-mode taps on finished, failed or downloading rows do nothing.
	 */
	private boolean playLocked;

	private String courseName;
	/**
	 * Set from the last row tapped in normal mode and read by WifiConfirmListener, so they hold
	 * that row's ids when the Wi-Fi dialog is confirmed.
	 */
	String courseVersionId, resourceId;
	/**
	 * Entries picked in selection mode; onClick updates this list before the callback flips the
	 * entry's checked flag.
	 */
	private ArrayList<CourseCacheEntity> selectedEntities = new ArrayList<CourseCacheEntity>();
	private List<CourseCacheEntity> tempEntities = new ArrayList<CourseCacheEntity>();

	private CacheCheckCallback checkCallback;

	public CourseCacheItemAdapter(Context context, List<CourseCacheEntity> data, ListView listView, boolean normalMode,
			CacheCheckCallback checkCallback, boolean playLocked) {
		super();
		this.context = context;
		this.entities = data;
		this.listView = listView;
		this.normalMode = normalMode;
		this.checkCallback = checkCallback;
		this.playLocked = playLocked;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions.
		return position;
	}

	/**
	 * 下载
	 */
	private void checkNetworkAndDownload(CourseCacheEntity entity) {
		// With no network, only a toast is shown (you are offline, check the connection and retry)
		// and nothing is queued.
		if (!ConnectivityChecker.isNetworkAvailable(context)) {
			Toast.makeText(MegrezApplication.getInstance(), "你处在非网络环境，请检查网络连接后重试！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// On Wi-Fi, the confirm listener queues the download and the cancel listener only
			// closes the dialog.
			if (ConnectivityChecker.isWifiConnected(context)) {
				ActionDialog dialog = new ActionDialog(context,
						context.getResources().getString(R.string.study_download_wifi_tip), "确定", "取消");
				dialog.showWithTitle(new WifiConfirmListener(this, entity, dialog), new WifiCancelListener(this, dialog));
			}
			// The mobile-data dialog appears only when Wi-Fi is off; if a network is up but is
			// neither Wi-Fi nor mobile, no dialog appears and nothing is queued. Its buttons read
			// "don't cache for now" and "continue caching".
			if (!ConnectivityChecker.isWifiConnected(context) && ConnectivityChecker.isMobileConnected(context)) {
				ActionDialog dialog = new ActionDialog(context, context.getResources().getString(R.string.study_download_tip),
						"暂不缓存", "继续缓存");
				dialog.showWithTitle(new NoCacheListener(this, dialog), new ContinueCacheListener(this, entity, dialog));
			}
		}
	}

	final void enqueueDownload(CourseCacheEntity entity) {
		// A null entry is ignored.
		if (entity != null) {
			StudyCourseVideoListEntity studyCourseVideoListEntity = new StudyCourseVideoListEntity();
			// Both id and videoId receive the entry's video id; the download state, m3u8 state and
			// ts count are copied as they stand.
			studyCourseVideoListEntity.setId(entity.getVideoId());
			studyCourseVideoListEntity.setName(entity.getVideoName());
			studyCourseVideoListEntity.setVideoPath(entity.getVideoPath());
			studyCourseVideoListEntity.setVideoUrl(entity.getVideoUrl());
			studyCourseVideoListEntity.setLocalPath(entity.getLocalPath());
			studyCourseVideoListEntity.setCourseName(entity.getCourseName());
			studyCourseVideoListEntity.setResourceId(entity.getResourceId());
			studyCourseVideoListEntity.setVideoId(entity.getVideoId());
			studyCourseVideoListEntity.setCourseVersionId(entity.getCourseVersionId());
			studyCourseVideoListEntity.setDownloadState(entity.getDownloadState());
			studyCourseVideoListEntity.setM3u8DownloadState(entity.getM3u8DownloadState());
			studyCourseVideoListEntity.setTsCount(entity.getTsCount());
			VideoDownloadManager.getInstance().addEntity(studyCourseVideoListEntity);
		}
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseCacheEntity cacheEntity = entities.get(position);
		CacheItemViewHolder viewHolder = null;
		// A recycled view that lacks a CacheItemViewHolder tag is inflated anew rather than
		// reused.
		if (convertView == null || (CacheItemViewHolder) convertView.getTag() == null) {
			viewHolder = new CacheItemViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.course_cache_item, null);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.course_cache_lin);
			viewHolder.videoNameText = (TextView) convertView.findViewById(R.id.video_cache_item_txt);
			viewHolder.sizeText = (TextView) convertView.findViewById(R.id.video_size_txt);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.finish_du_txt);
			viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.finish_du_img);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.course_cache_cb);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CacheItemViewHolder) convertView.getTag();
		}

		// The position tag lets onClick find the entry; it is reset on every bind because a
		// recycled view may now show another row.
		viewHolder.container.setTag(position);
		viewHolder.statusImage.setTag(position);
		// The adapter itself handles row taps and tells them apart by view id.
		viewHolder.container.setOnClickListener(this);
		viewHolder.videoNameText.setText(cacheEntity.getVideoName());

		// Waiting, downloading, done and failed each set the text and the icon, so a recycled row
		// does not keep them from its previous state; paused, which nothing stores, sets only its icon.
		int state = cacheEntity.getCacheState();
		/* 等待下载 下载中 下载成功 */
		if (state == DownloadStateEnum.Waiting.getValue() || state == DownloadStateEnum.Downloading.getValue()
				|| state == DownloadStateEnum.Succeed.getValue()) {
			DownloadStateEnum stateEnum = DownloadStateEnum.fromValue(state);
			String label = null;
			if (stateEnum != null) {
				label = stateEnum.getLabel();
			}
			// The status text is the state's label after a slash, shown next to the size.
			viewHolder.sizeText.setText(cacheEntity.getSize());
			viewHolder.statusText.setText("/" + label);
		}
		/* 下载失败 */
		else if (state == DownloadStateEnum.Failed.getValue()) {
			// Failed rows show the size and "/下载失败" (download failed), both in the same red.
			viewHolder.sizeText.setText(Html.fromHtml("<font color='#EB6877'>" + cacheEntity.getSize()));
			viewHolder.statusText.setText(Html.fromHtml("<font color='#EB6877'>/</font><font color='#EB6877'>"
					+ "下载失败"));
		}
		/* 下载成功图标 */
		if (state == DownloadStateEnum.Succeed.getValue()) {
			viewHolder.statusImage.setBackgroundResource(R.mipmap.downloadfinish);
		}
		/* 下载失败图标 */
		if (state == DownloadStateEnum.Failed.getValue()) {
			viewHolder.statusImage.setBackgroundResource(R.mipmap.downloadflase);
		}
		/* 暂停图标 */
		if (state == DownloadStateEnum.Paused.getValue()) {
			viewHolder.statusImage.setBackgroundResource(R.mipmap.downloadpause);
		}
		/* 等待下载、下载中不显示图标 */
		if (state == DownloadStateEnum.Waiting.getValue() || state == DownloadStateEnum.Downloading.getValue()) {
			// Clears both the foreground drawable and any background icon set earlier on a
			// recycled row.
			viewHolder.statusImage.setImageDrawable(null);
			viewHolder.statusImage.setBackgroundResource(0);
		}

		/* 是否为平常模式 */
		viewHolder.checkBox.setVisibility(normalMode ? View.GONE : View.VISIBLE);
		// Set on every bind so that a recycled row does not keep another entry's tick; the flag
		// itself is flipped by the CacheCheckCallback.
		viewHolder.checkBox.setChecked(cacheEntity.isChecked());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer position set in getView.
		int position = (Integer) v.getTag();
		CourseCacheEntity entity = entities.get(position);
		if (v.getId() == R.id.course_cache_lin) {
			if (normalMode) {
				// Kept in fields so that WifiConfirmListener can read the ids after a failed row's
				// Wi-Fi dialog is confirmed.
				courseName = entity.getCourseName();
				courseVersionId = entity.getCourseVersionId();
				resourceId = entity.getResourceId();
				// Only a finished download opens the player, with play type 3; waiting and paused
				// rows match no branch and do nothing.
				if (entity.getCacheState() == DownloadStateEnum.Succeed.getValue() && !playLocked) {
					Intent intent = new Intent(context, ActivityStudyDetail.class);
					intent.putExtra("courseVersionId", courseVersionId);
					intent.putExtra("resourceId", resourceId);
					intent.putExtra("courseName", courseName);
					intent.putExtra("playType", 3);
					intent.putExtra("videoId", entity.getVideoId());
					context.startActivity(intent);
				} else if (entity.getCacheState() == DownloadStateEnum.Failed.getValue() && !playLocked) {
					checkNetworkAndDownload(entity);
				} else if (entity.getCacheState() == DownloadStateEnum.Downloading.getValue() && !playLocked) {
					Toast.makeText(context, "正在下载中，请稍候！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// An entry is removed only if it is both listed and still checked; otherwise it is
				// appended. The callback flips the flag afterwards, so a first tap adds an
				// unchecked entry, which the callback then checks.
				if (selectedEntities.contains(entity) && entity.isChecked()) {
					selectedEntities.remove(entity);
				} else {
					selectedEntities.add(entity);
				}
				// With no callback, only selectedEntities changes and the check flag stays as it
				// was.
				if (checkCallback != null) {
					checkCallback.onCheckChanged(entity.getResourceId(), entity.getCourseVersionId());
				}
				// Redraws the rows so the check boxes show the new flags.
				notifyDataSetChanged();
			}
		}
	}

}
