/*
 * Handles the reply to the history-list request from PlayHistoryActivity. An error, or a null or
 * empty server list, falls back to the activity's local history. Otherwise it reads the local
 * records and takes the modify time of the last one as latestModifyTime. Server records missing
 * locally are inserted into WatchHistoryDao, and existing ones whose modify time is not before
 * that time are updated. The server list itself is then shown in the activity's list view.
 */
package net.ralrivel.project.megrez.function.educational;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

import net.ralrivel.project.megrez.entity.PlayHistoryEntity;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.function.educational.adapter.PlayHistoryAdapter;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.db.WatchHistoryDao;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.DateUtils;

/**
 * PlayHistoryActivity中访问网络数据后返回给应用的消息处理器
 */
class PlayHistoryLoadHandler extends Handler {

	/**
	 * 播放历史页面
	 */
	final PlayHistoryActivity activity;

	/**
	 * 构造加载播放历史的消息处理器
	 */
	PlayHistoryLoadHandler(PlayHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialog.dismissLoading();
		switch (msg.arg1) {
			case 589906: {
				// A non-zero arg2 marks a failed request. The error text is not shown, and local
				// history is displayed instead.
				if (msg.arg2 != 0) {
					@SuppressWarnings("unused")
					String errorMessage = (String) msg.obj;
					activity.showLocalHistory();
					return;
				} else {
					@SuppressWarnings("unchecked")
					List<PlayHistoryEntity> serverPlayHistoryList = (List<PlayHistoryEntity>) msg.obj;
					if (serverPlayHistoryList == null || serverPlayHistoryList.isEmpty()) {
						activity.showLocalHistory();
						return;
					} else {
						WatchHistoryDao watchHistoryDao = new WatchHistoryDao(activity);
						try {
							activity.playHistoryList = watchHistoryDao.getAll();
							Log.i("zhangsan", "CourseUrllist = " + activity.playHistoryList);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// latestModifyTime ends as the modify time of the last record in getAll's
						// order. With no local records, it keeps any earlier value.
						if (activity.playHistoryList != null && !activity.playHistoryList.isEmpty()) {
							for (PlayHistoryEntity entity : activity.playHistoryList) {
								activity.latestModifyTime = entity.getModifyTime();
							}
						}

						// Records are keyed by course activity id, resource id and course version
						// id, the same key used by exists and update.
						for (PlayHistoryEntity entity : serverPlayHistoryList) {
							String resourceId = entity.getResourceId();
							String ccBundlePackageId = entity.getCourseVersionId();
							String videoId = entity.getCourseActivityId();
							// A failure on one record is printed and the loop moves on to the
							// next.
							try {
								boolean isExist = watchHistoryDao.exists(videoId, resourceId, ccBundlePackageId);
								if (!isExist) {
									StudyCourseHistoryEntity scHistoryEntity = new StudyCourseHistoryEntity();
									scHistoryEntity.setResourceId(entity.getResourceId());
									scHistoryEntity.setWatched(entity.getWatchLength());
									scHistoryEntity.setImgUrl(entity.getCoverImage());
									scHistoryEntity.setVideoUrl(entity.getVideoPath());
									scHistoryEntity.setName(entity.getName());
									scHistoryEntity.setDuration(entity.getVideoLength());
									// New records take the server history position.
									scHistoryEntity.setHistoryPosition(entity.getHistoryPosition());
									scHistoryEntity.setPlayDate(entity.getModifyTime());
									scHistoryEntity.setCourseName(entity.getCourseVersionName());
									scHistoryEntity.setVideoId(entity.getCourseActivityId());
									scHistoryEntity.setCourseVersionId(entity.getCourseVersionId());
									// New records are stored under the current user's id.
									scHistoryEntity.setUserId(UserSession.getInstance().getCurrentUser().getUserId());
									try {
										watchHistoryDao.save(scHistoryEntity);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else if (!DateUtils.isBefore(entity.getModifyTime(), activity.latestModifyTime)) {
									// An existing record is updated only when DateUtils.isBefore
									// does not report the server time as before latestModifyTime.
									// Only watch length, play date, cover image and history
									// position change.
									ContentValues contentValues = new ContentValues();
									contentValues.put("watch_length", entity.getWatchLength());
									contentValues.put("play_date", entity.getModifyTime());
									contentValues.put("img_url", entity.getCoverImage());
									contentValues.put("history_position", entity.getHistoryPosition());
									try {
										watchHistoryDao.update(videoId, resourceId, ccBundlePackageId, contentValues);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// The screen shows the server list, not the merged local table, and its
						// click listener receives this handler and that list.
						if (serverPlayHistoryList != null && !serverPlayHistoryList.isEmpty()) {
							activity.historyAdapter = new PlayHistoryAdapter(activity, serverPlayHistoryList, activity.historyListView);
							activity.historyAdapter.setOnItemClickListener(new HistoryEntryClickListener(this, serverPlayHistoryList));
							activity.historyListView.setAdapter(activity.historyAdapter);
						}
					}
				}
				break;
			}
		}
	}
}
