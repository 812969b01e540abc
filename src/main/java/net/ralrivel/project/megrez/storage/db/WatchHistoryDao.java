package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.PlayHistoryEntity;
import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the studyCourseHistory table: where each video was last watched, keyed by video
 * id, resource id and course version id. sync_state tells whether the record reached the server.
 */
public class WatchHistoryDao extends DatabaseHelper {
	private static final String KEY = "video_id = ? and resource_id = ? and course_version_id = ? ";

	public WatchHistoryDao(Context context) {
		super(context);
	}

	public synchronized boolean exists(String videoId, String resourceId, String courseVersionId) throws Exception {
		boolean flag = false;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select 1 from studyCourseHistory where " + KEY, new String[] { videoId, resourceId, courseVersionId });
			flag = cursor.moveToNext();
			cursor.close();
		}
		return flag;
	}

	public synchronized StudyCourseHistoryEntity find(String videoId, String resourceId, String courseVersionId) throws Exception {
		StudyCourseHistoryEntity history = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from studyCourseHistory where " + KEY, new String[] { videoId, resourceId, courseVersionId });
			if (cursor.moveToNext()) {
				history = new StudyCourseHistoryEntity();
				history.setResourceId(cursor.getString(cursor.getColumnIndex("resource_id")));
				history.setVideoUrl(cursor.getString(cursor.getColumnIndex("url")));
				history.setName(cursor.getString(cursor.getColumnIndex("name")));
				history.setHistoryPosition(cursor.getLong(cursor.getColumnIndex("history_position")));
				history.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
				history.setWatchLength(cursor.getInt(cursor.getColumnIndex("watch_length")));
				history.setWatched(cursor.getInt(cursor.getColumnIndex("watched")));
				history.setPlayDate(cursor.getString(cursor.getColumnIndex("play_date")));
				history.setCourseName(cursor.getString(cursor.getColumnIndex("course_name")));
				history.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				history.setVideoId(cursor.getString(cursor.getColumnIndex("video_id")));
				history.setCourseVersionId(cursor.getString(cursor.getColumnIndex("course_version_id")));
				history.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
				history.setSyncState(cursor.getInt(cursor.getColumnIndex("sync_state")));
			}
			cursor.close();
		}
		return history;
	}

	/**
	 * The stored play position (ms), or 0 when the video has no record.
	 */
	public synchronized long getHistoryPosition(String videoId, String resourceId, String courseVersionId) throws Exception {
		long position = 0;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select history_position from studyCourseHistory where " + KEY, new String[] { videoId, resourceId, courseVersionId });
			if (cursor.moveToNext()) {
				position = cursor.getLong(0);
			}
			cursor.close();
		}
		return position;
	}

	/**
	 * Inserts the record; a sync state of 0 or less leaves the column at its default (not synced).
	 */
	public synchronized void save(StudyCourseHistoryEntity history) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("resource_id", text(history.getResourceId()));
		values.put("url", text(history.getVideoUrl()));
		values.put("name", text(history.getName()));
		values.put("history_position", history.getHistoryPosition());
		values.put("duration", history.getDuration());
		values.put("watch_length", history.getWatchLength());
		values.put("watched", history.getWatched());
		values.put("play_date", text(history.getPlayDate()));
		values.put("course_name", text(history.getCourseName()));
		values.put("user_id", text(history.getUserId()));
		values.put("video_id", text(history.getVideoId()));
		values.put("course_version_id", text(history.getCourseVersionId()));
		values.put("img_url", history.getImgUrl());
		if (history.getSyncState() > 0) {
			values.put("sync_state", history.getSyncState());
		}
		if (db.isOpen()) {
			db.insertOrThrow("studyCourseHistory", null, values);
		}
	}

	public synchronized void update(String videoId, String resourceId, String courseVersionId, ContentValues values) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.update("studyCourseHistory", values, KEY, new String[] { videoId, resourceId, courseVersionId });
		}
	}

	/**
	 * Every record as a play history row, most recently played first.
	 */
	public synchronized List<PlayHistoryEntity> getAll() throws Exception {
		List<PlayHistoryEntity> list = new ArrayList<PlayHistoryEntity>();
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from studyCourseHistory order by play_date desc", null);
			while (cursor.moveToNext()) {
				PlayHistoryEntity entity = new PlayHistoryEntity();
				entity.setResourceId(cursor.getString(cursor.getColumnIndex("resource_id")));
				entity.setVideoPath(cursor.getString(cursor.getColumnIndex("url")));
				entity.setName(cursor.getString(cursor.getColumnIndex("name")));
				entity.setHistoryPosition(cursor.getInt(cursor.getColumnIndex("history_position")));
				entity.setVideoLength(cursor.getInt(cursor.getColumnIndex("duration")));
				entity.setWatchLength(cursor.getInt(cursor.getColumnIndex("watch_length")));
				entity.setModifyTime(cursor.getString(cursor.getColumnIndex("play_date")));
				entity.setCourseVersionName(cursor.getString(cursor.getColumnIndex("course_name")));
				entity.setVideoId(cursor.getString(cursor.getColumnIndex("video_id")));
				entity.setCourseActivityId(entity.getVideoId());
				entity.setCourseVersionId(cursor.getString(cursor.getColumnIndex("course_version_id")));
				entity.setCoverImage(cursor.getString(cursor.getColumnIndex("img_url")));
				list.add(entity);
			}
			cursor.close();
		}
		return list;
	}

	public synchronized boolean hasRecords() throws Exception {
		boolean flag = false;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select 1 from studyCourseHistory", null);
			flag = cursor.moveToNext();
			cursor.close();
		}
		return flag;
	}

	public synchronized void clearAll() throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("studyCourseHistory", null, null);
		}
	}

	/**
	 * One record not yet synced to the server, with the assessment id stored for its video (null
	 * when none is stored); null when every record is synced.
	 */
	public synchronized StudyCourseAssessmentEntity queryRecord() throws Exception {
		StudyCourseAssessmentEntity record = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select h.user_id, h.course_version_id, h.resource_id, h.video_id, h.history_position, h.watch_length, a.assessment_id"
					+ " from studyCourseHistory h left join study_course_assessment a"
					+ " on a.course_version_id = h.course_version_id and a.resource_id = h.resource_id and a.video_id = h.video_id"
					+ " where h.sync_state = ? limit 1", new String[] { String.valueOf(BooleanEnum.False.getValue()) });
			if (cursor.moveToNext()) {
				record = new StudyCourseAssessmentEntity();
				record.setUserId(cursor.getString(0));
				record.setCourseVersionId(cursor.getString(1));
				record.setResourceId(cursor.getString(2));
				record.setVideoId(cursor.getString(3));
				record.setHistoryPosition(cursor.getLong(4));
				record.setWatchLength(cursor.getInt(5));
				record.setAssessmentId(cursor.getString(6));
			}
			cursor.close();
		}
		return record;
	}
}
