package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.entity.CourseCacheEntity;
import net.ralrivel.project.megrez.entity.CourseEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
import net.ralrivel.project.megrezlib.util.FileUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the study_course table: one row per video kept for offline study, keyed by
 * video id, resource id and course version id.
 */
public class VideoDao extends DatabaseHelper {
	public VideoDao(Context context) {
		super(context);
	}

	public synchronized boolean exists(String videoId, String resourceId, String courseVersionId) throws Exception {
		boolean flag = false;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select 1 from study_course where video_id = ? and resource_id = ? and course_version_id = ? ",
					new String[] { videoId, resourceId, courseVersionId });
			flag = cursor.moveToNext();
			cursor.close();
		}
		return flag;
	}

	/**
	 * Whether the video is stored and fully downloaded.
	 */
	public synchronized boolean isCached(String videoId, String resourceId, String courseVersionId) throws Exception {
		StudyCourseVideoListEntity video = findVideo(videoId, resourceId, courseVersionId);
		return video != null && video.getDownloadState() == DownloadStateEnum.Succeed.getValue();
	}

	public synchronized StudyCourseVideoListEntity findVideo(String videoId, String resourceId, String courseVersionId) throws Exception {
		StudyCourseVideoListEntity video = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from study_course where video_id = ? and resource_id = ? and course_version_id = ? ",
					new String[] { videoId, resourceId, courseVersionId });
			if (cursor.moveToNext()) {
				video = read(cursor);
			}
			cursor.close();
		}
		return video;
	}

	/**
	 * The folder the video's files are saved in, or null when the video is not stored.
	 */
	public synchronized String getSavedPath(String videoId, String resourceId, String courseVersionId) throws Exception {
		StudyCourseVideoListEntity video = findVideo(videoId, resourceId, courseVersionId);
		return video == null ? null : video.getLocalPath();
	}

	/**
	 * Inserts the video; its id stands for the video id when videoId is not set. A download
	 * state of 0 or less leaves the column at its default (Waiting).
	 */
	public synchronized void save(StudyCourseVideoListEntity video) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_id", text(video.getUserId()));
		values.put("course_name", text(video.getCourseName()));
		values.put("course_version_id", text(video.getCourseVersionId()));
		values.put("resource_id", text(video.getResourceId()));
		values.put("group_name", text(video.getGroupName()));
		values.put("video_path", text(video.getVideoPath()));
		values.put("video_url", video.getVideoUrl());
		values.put("local_path", video.getLocalPath());
		values.put("video_name", text(video.getName()));
		values.put("video_id", text(StringUtils2.isNotBlank(video.getVideoId()) ? video.getVideoId() : video.getId()));
		values.put("ts_count", video.getTsCount());
		values.put("m3u8_download_state", video.getM3u8DownloadState());
		if (video.getDownloadState() > 0) {
			values.put("download_state", video.getDownloadState());
		}
		if (db.isOpen()) {
			db.insertOrThrow("study_course", null, values);
		}
	}

	public synchronized void updateVideo(String videoId, String resourceId, String courseVersionId, ContentValues values) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.update("study_course", values, "video_id = ? and resource_id = ? and course_version_id = ? ",
					new String[] { videoId, resourceId, courseVersionId });
		}
	}

	/**
	 * Turns every row still in the Downloading state into Failed.
	 */
	public synchronized void markDownloadingAsFailed() throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("download_state", DownloadStateEnum.Failed.getValue());
		if (db.isOpen()) {
			db.update("study_course", values, "download_state = ? ", new String[] { String.valueOf(DownloadStateEnum.Downloading.getValue()) });
		}
	}

	public synchronized void delete(String videoId, String resourceId, String courseVersionId) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("study_course", "video_id = ? and resource_id = ? and course_version_id = ? ",
					new String[] { videoId, resourceId, courseVersionId });
		}
	}

	/**
	 * Removes every stored video.
	 */
	public synchronized void clear() throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("study_course", null, null);
		}
	}

	/**
	 * Every stored video as a cache row, grouped by course; the size is that of its folder.
	 */
	public synchronized List<CourseEntity> getCacheList() throws Exception {
		List<CourseEntity> cacheList = new ArrayList<CourseEntity>();
		CourseEntity course = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from study_course order by course_version_id, group_name", null);
			while (cursor.moveToNext()) {
				StudyCourseVideoListEntity video = read(cursor);
				CourseCacheEntity cache = new CourseCacheEntity();
				cache.setId(video.getId());
				cache.setVideoId(video.getVideoId());
				cache.setResourceId(video.getResourceId());
				cache.setCourseVersionId(video.getCourseVersionId());
				cache.setCourseName(video.getCourseName());
				cache.setVideoName(video.getName());
				cache.setVideoUrl(video.getVideoUrl());
				cache.setVideoPath(video.getVideoPath());
				cache.setLocalPath(video.getLocalPath());
				cache.setTsCount(video.getTsCount());
				cache.setM3u8DownloadState(video.getM3u8DownloadState());
				cache.setDownloadState(video.getDownloadState());
				cache.setCacheState(video.getDownloadState());
				cache.setSize(FileUtils.formatFileSize(StringUtils2.isNotBlank(video.getLocalPath()) ? FileUtils.getFileOrDirSize(video.getLocalPath()) : 0));
				// Rows come ordered by course, so a new course version starts a new group.
				if (course == null || !String.valueOf(video.getCourseVersionId()).equals(String.valueOf(course.getKnowledgeList().get(0).getCourseVersionId()))) {
					course = new CourseEntity();
					course.setCourseName(video.getCourseName());
					course.setKnowledgeList(new ArrayList<CourseCacheEntity>());
					cacheList.add(course);
				}
				course.getKnowledgeList().add(cache);
			}
			cursor.close();
		}
		return cacheList;
	}

	private StudyCourseVideoListEntity read(Cursor cursor) {
		StudyCourseVideoListEntity video = new StudyCourseVideoListEntity();
		video.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
		video.setCourseName(cursor.getString(cursor.getColumnIndex("course_name")));
		video.setCourseVersionId(cursor.getString(cursor.getColumnIndex("course_version_id")));
		video.setResourceId(cursor.getString(cursor.getColumnIndex("resource_id")));
		video.setGroupName(cursor.getString(cursor.getColumnIndex("group_name")));
		video.setVideoPath(cursor.getString(cursor.getColumnIndex("video_path")));
		video.setVideoUrl(cursor.getString(cursor.getColumnIndex("video_url")));
		video.setLocalPath(cursor.getString(cursor.getColumnIndex("local_path")));
		video.setName(cursor.getString(cursor.getColumnIndex("video_name")));
		video.setVideoId(cursor.getString(cursor.getColumnIndex("video_id")));
		video.setId(video.getVideoId());
		video.setTsCount(cursor.getInt(cursor.getColumnIndex("ts_count")));
		video.setM3u8DownloadState(cursor.getInt(cursor.getColumnIndex("m3u8_download_state")));
		video.setDownloadState(cursor.getInt(cursor.getColumnIndex("download_state")));
		return video;
	}
}
