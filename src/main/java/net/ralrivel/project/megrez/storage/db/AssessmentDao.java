package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

/**
 * Data access for the study_course_assessment table: the assessment id the server gave for a
 * video of a course version.
 */
public class AssessmentDao extends DatabaseHelper {
	public AssessmentDao(Context context) {
		super(context);
	}

	/**
	 * The stored assessment id, or null when none is stored.
	 */
	public synchronized String getAssessmentId(String courseVersionId, String videoId, String resourceId) throws Exception {
		String assessmentId = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select assessment_id from study_course_assessment where course_version_id = ? and video_id = ? and resource_id = ? ",
					new String[] { courseVersionId, videoId, resourceId });
			if (cursor.moveToNext()) {
				assessmentId = cursor.getString(0);
			}
			cursor.close();
		}
		return assessmentId;
	}

	/**
	 * Stores the id, replacing one stored before for the same video.
	 */
	public synchronized void save(StudyCourseAssessmentEntity assessment) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("user_id", text(assessment.getUserId()));
		values.put("course_version_id", text(assessment.getCourseVersionId()));
		values.put("resource_id", text(assessment.getResourceId()));
		values.put("video_id", text(assessment.getVideoId()));
		values.put("assessment_id", text(assessment.getAssessmentId()));
		db.beginTransaction();
		try {
			db.delete("study_course_assessment", "course_version_id = ? and video_id = ? and resource_id = ? ",
					new String[] { text(assessment.getCourseVersionId()), text(assessment.getVideoId()), text(assessment.getResourceId()) });
			db.insertOrThrow("study_course_assessment", null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
