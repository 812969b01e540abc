/*
 * Reads and writes study_video_ts rows, addressed by video_id, resource_id, course_version_id and
 * ts_name. Methods are synchronized on the DAO object, so calls through separate instances are not
 * serialized. Each gets its database from the inherited openHelper and skips its query when the
 * database is not open, so a write can do nothing without an error.
 */
package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.StudyVideoTSEntity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

public class StudyVideoTsDao extends DatabaseHelper {
	public StudyVideoTsDao(Context context) {
		super(context);
	}

	/**
	 * Turns every Downloading row into Failed, whatever its user_id; failUnfinishedForCurrentUser,
	 * by contrast, is limited to one user and also covers Waiting.
	 */
	public synchronized void markDownloadingAsFailed() throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("download_state", Integer.valueOf(DownloadStateEnum.Failed.getValue()));
		if (db.isOpen()) {
			db.update("study_video_ts", values, "download_state = ? ", new String[] { "" + DownloadStateEnum.Downloading.getValue() });
		}
	}

	/**
	 * Deletes all ts rows of the video for that resource and course version; delete also matches
	 * ts_name.
	 */
	public synchronized void removeResourceTs(String videoId, String resourceId, String courseVersionId) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen())
			db.delete("study_video_ts", "video_id = ? and resource_id = ? and course_version_id = ? ", new String[] { videoId, resourceId, courseVersionId });
	}

	public synchronized void updateTs(String videoId, String resourceId, String courseVersionId, String tsName, ContentValues values) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen())
			db.update("study_video_ts", values, "video_id = ? and resource_id = ? and course_version_id = ? and ts_name = ? ", new String[] { videoId, resourceId, courseVersionId, tsName });
	}

	/**
	 * getCount is read inside the loop, so i stays 0 when the query returns no rows or the
	 * database is closed; any positive count gives true.
	 */
	public synchronized boolean exists(String videoId, String resourceId, String courseVersionId, String tsName) throws Exception {
		boolean flag = false;

		int i = 0;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select 1 from study_video_ts where video_id = ? and resource_id = ? and course_version_id = ? and ts_name = ? ", new String[] { videoId, resourceId, courseVersionId, tsName });
			while (cursor.moveToNext()) {
				i = cursor.getCount();
			}
			cursor.close();
		}
		if (i > 0) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Returns download_state of the first matching row, or 0 when no row matches or the database
	 * is not open.
	 */
	public synchronized int getDownloadState(String videoId, String resourceId, String courseVersionId, String tsName) throws Exception {
		int resultDownloadTsState = 0;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select download_state from study_video_ts where video_id = ? and resource_id = ? and course_version_id = ? and ts_name = ? ", new String[] { videoId, resourceId, courseVersionId, tsName });
			if (cursor.moveToNext()) {
				resultDownloadTsState = cursor.getInt(cursor.getColumnIndex("download_state"));
			}
			cursor.close();
		}
		return resultDownloadTsState;
	}

	/**
	 * Does nothing without a logged-in user; otherwise that user's Waiting and Downloading rows
	 * become Failed, with the enum values bound as strings.
	 */
	public synchronized void failUnfinishedForCurrentUser() throws Exception {
		User user = UserSession.getInstance().getCurrentUser();
		if (user != null) {
			SQLiteDatabase db = this.openHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("download_state", Integer.valueOf(DownloadStateEnum.Failed.getValue()));
			if (db.isOpen())
				db.update("study_video_ts", 
						values,
						" ( download_state = ? or download_state = ? ) and user_id = ? ", 
						new String[] {
							DownloadStateEnum.Waiting.getValue() + "",
							DownloadStateEnum.Downloading.getValue() + "",
							user.getUserId()
							});
		}
	}

	public synchronized void delete(String videoId, String resourceId, String courseVersionId, String tsName) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen())
			db.delete("study_video_ts", "video_id = ? and resource_id = ? and course_version_id = ? and ts_name = ? ", new String[] { videoId, resourceId, courseVersionId, tsName });
	}

	/**
	 * Uses replace, so a row that clashes with an existing one on a unique constraint deletes that
	 * row and inserts this one; without a clash, a new row is inserted.
	 */
	public synchronized void save(StudyVideoTSEntity vt) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("user_id", vt.getUserId());
		values.put("resource_id", vt.getResourceId());
		values.put("course_version_id", vt.getCourseVersionId());
		values.put("video_id", vt.getVideoId());
		values.put("ts_name", vt.getTsName());
		values.put("ts_size", vt.getTsSize());
		values.put("ts_local_full_path", vt.getTsLocalFullPath());

		// The state is written only when positive; because replace deletes the old row, a state of
		// 0 or less leaves the column at its table default rather than the previous value.
		if (vt.getDownloadState() > 0) {
			values.put("download_state", vt.getDownloadState());
		}

		if (db.isOpen())
			db.replace("study_video_ts", null, values);
	}
}
