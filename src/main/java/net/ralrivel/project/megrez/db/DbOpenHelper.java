/*
 * Creates and migrates one SQLite database file per signed-in user, holding message reminders,
 * files, contact status, notices with their attachments and recipients, and course video
 * downloads, watch history and assessments. getInstance hands out a shared helper and replaces it
 * when the signed-in user's file name changes. onCreate builds every table for a new file, and
 * onUpgrade walks staged version blocks for an existing one.
 */
package net.ralrivel.project.megrez.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.global.UserSession;

/**
 * 数据库访问接口.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static String TAG="DbOpenHelper";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, with the file's stored version as
	 * oldVersion, on the next open.
	 */
	private static final int DATABASE_VERSION = 15;
	/**
	 * The file name is fixed when the instance is built; getInstance builds a new instance when
	 * a signed-in user's file name differs; with no user signed in (logout teardown) the last file
	 * is kept.
	 */
	private static DbOpenHelper instance;
	private DbOpenHelper(Context context) {
		//数据库版本号
		super(context, getDbName(), null, DATABASE_VERSION);
	}
	/**
	 * Reads the current session on each call: a user with id u gives u_demo.db, and no user gives
	 * megrez_demo.db.
	 */
	private static String getDbName(){
		//根据userId生成不同数据库
		User user =  UserSession.getInstance().getCurrentUser();
		return 	user!= null ? user.getUserId()+"_demo.db":"megrez_demo.db";

	}
	
	/**
	 * The application context is passed so the cached helper does not keep an Activity alive.
	 * Rebuilding only swaps the instance; the helper it replaces is not closed here.
	 */
	public static DbOpenHelper getInstance(Context context) {
		if (instance == null || (UserSession.getInstance().getCurrentUser() != null
				&& !instance.getDatabaseName().equals(getDbName()))) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Runs only when the file does not yet exist. Each NOT NULL ... ON CONFLICT ROLLBACK column
	 * makes SQLite roll back the whole enclosing transaction, not just the failing statement, when
	 * a null is written. The study_course, study_video_ts, studyCourseHistory and
	 * study_course_assessment definitions are repeated word for word in onUpgrade, so a schema
	 * change has to be made in both places.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//新消息提示
		db.execSQL("CREATE TABLE IF NOT EXISTS new_message_remind"
				+ "("
				//消息用户id
				+ "id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, "
				//消息用户名称
				+ "name CHAR(60) NOT NULL ON CONFLICT ROLLBACK, "
				//是否有新消息
				+ "state TINYINT(4) NOT NULL ON CONFLICT ROLLBACK DEFAULT 2, "
				//显示类型
				+ "type TINYINT(4) NOT NULL ON CONFLICT ROLLBACK"
				+ ");");

		db.execSQL("CREATE TABLE IF NOT EXISTS datume_base"
				+ "(id CHAR(36) NOT NULL ON CONFLICT ROLLBACK,"
				+ "res_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, "
				+ "user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK,"
				+ "name CHAR(60) NOT NULL ON CONFLICT ROLLBACK,"
				+ "file_type TINYINT(4) NOT NULL ON CONFLICT ROLLBACK,"
				+ "size TINYINT(11) NOT NULL ON CONFLICT ROLLBACK,"
				+ "path VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK,"
				+ "create_time DATETIME NOT NULL ON CONFLICT ROLLBACK"
				+ ");");
		//联系人数据库表
		db.execSQL("CREATE TABLE IF NOT EXISTS [m_contact_status] (\n" +
				"    [phone_no] VARCHAR(20) NOT NULL CONSTRAINT [primary_key] UNIQUE ON CONFLICT ROLLBACK,\n" +
				//联系人关系状态
				"    [status] SMALLINT(1) NOT NULL DEFAULT 0,\n" +
				//是否在同一组织
				"    [same_group] SMALLINT(1) NOT NULL ON CONFLICT ROLLBACK,\n" +
				"    [user_id] VARCHAR(40) ,\n" +
				"    [username] VARCHAR(100) );\n" +
				"    CREATE INDEX [index_phone_no] ON [phone_no] ([phone_no]);");

		//通知表
		db.execSQL("CREATE TABLE IF NOT EXISTS notice(" +
				"id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"res_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"type  TINYINT(4) NOT NULL ON CONFLICT ROLLBACK DEFAULT 2, " +
				"title CHAR(100) NOT NULL ON CONFLICT ROLLBACK, " +
				"avt CHAR(100), " +
				"real_name CHAR(60), " +
				"location CHAR(100), " +
				"need_sign TINYINT(4) NOT NULL ON CONFLICT ROLLBACK, " +
				"content_type TINYINT(4) NOT NULL ON CONFLICT ROLLBACK, " +
				"content VARCHAR(1000), " +
				"is_local TINYINT(4), " +
				"voice_length INT(10), " +
				"voice_url VARCHAR(100), " +
				"attach_count INT(10), " +
				"attach_size INT(10), " +
				"release_state TINYINT(4), " +
				"sign_flag TINYINT(4) DEFAULT 2, " +
				"read_flag TINYINT(4) DEFAULT 2, " +
				"sequence INTEGER PRIMARY KEY AUTOINCREMENT," +
				"create_user CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"create_time DATETIME" +
				");");
		//附件信息表
		db.execSQL("CREATE TABLE IF NOT EXISTS notice_attach (\n" +
				"id  INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
				"notice_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"name  VARCHAR(60) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"path  VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"file_type  TINYINT(4) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"is_local  TINYINT(4) DEFAULT 2, \n" +
				"create_user  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"create_time  TIMESTAMP NOT NULL ON CONFLICT ROLLBACK, attach_size attach_size INT(11)" +
				");");

		//通知对象表
		db.execSQL("CREATE TABLE IF NOT EXISTS  notice_user ( " +
				"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"notice_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"target_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"org_code CHAR(30)," +
				"name VARCHAR(60) NOT NULL ON CONFLICT ROLLBACK, " +
				"receive_type TINYINT(4) NOT NULL ON CONFLICT ROLLBACK, " +
				"create_user CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"parent_org_code CHAR(30), " +
				"user_count INT(11) DEFAULT 0" +
				")");
		//课程信息表
		db.execSQL("CREATE TABLE IF NOT EXISTS study_course(\n" +
				"user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"course_name CHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"course_version_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"resource_id CHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"group_name VARCHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"video_path VARCHAR(150) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"video_url VARCHAR(150) , \n" +
				"local_path VARCHAR(150), \n" +
				"video_name CHAR(50) NOT NULL ON CONFLICT ROLLBACK, " +
				"video_id CHAR(50) NOT NULL ON CONFLICT ROLLBACK, " +
				"ts_count INT(11) , " +
				"m3u8_download_state TINYINT(4), " +
				"download_state TINYINT(4) DEFAULT 1" +
				");");

		db.execSQL("CREATE TABLE IF NOT EXISTS study_video_ts(\n" +
				"user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
				"resource_id CHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"course_version_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"video_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"ts_name VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"ts_local_full_path VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"ts_size TINYINT(11), download_state TINYINT(4) NOT NULL ON CONFLICT ROLLBACK DEFAULT 2" +
				");");
		//课程观看历史表
		db.execSQL("CREATE TABLE IF NOT EXISTS studyCourseHistory (\n" +
				"resource_id VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"url VARCHAR(200) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"name VARCHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"history_position INTEGER NOT NULL ON CONFLICT ROLLBACK, \n" +
				"duration INTEGER NOT NULL ON CONFLICT ROLLBACK, \n" +
				"watch_length INT, \n" +
				"watched INT(10) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"play_date DATETIME NOT NULL ON CONFLICT ROLLBACK, \n" +
				"course_name VARCHAR(50) NOT NULL ON CONFLICT ROLLBACK, " +
				"user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK," +
				"video_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK," +
				"course_version_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK," +
				"img_url VARCHAR(200) , \n" +
				"sync_state TINYINT(4) DEFAULT 2" +
				");");

		//课程测试表
		db.execSQL("CREATE TABLE IF NOT EXISTS study_course_assessment (\n" +
				"user_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"course_version_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"resource_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"video_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
				"assessment_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK" +
				");");
	}

	/**
	 * Blocks are checked in order against oldVersion, so a file runs every block it is behind on.
	 * Example: upgrading from 11 runs the <12, <13, <15 and <16 blocks and then the final <15
	 * block; from 14 only the <15, <16 and last <15 blocks run.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 12) {
			// Tables are dropped and recreated rather than altered, so all stored course and
			// segment rows are lost in this step.
			db.execSQL("DROP TABLE IF EXISTS study_course");
			db.execSQL("CREATE TABLE IF NOT EXISTS study_course(\n" +
					"user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
					"course_name CHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"course_version_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"resource_id CHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"group_name VARCHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"video_path VARCHAR(150) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"video_url VARCHAR(150) , \n" +
					"local_path VARCHAR(150), \n" +
					"video_name CHAR(50) NOT NULL ON CONFLICT ROLLBACK, " +
					"video_id CHAR(50) NOT NULL ON CONFLICT ROLLBACK, " +
					"ts_count INT(11) , " +
					"m3u8_download_state TINYINT(4), " +
					"download_state TINYINT(4) DEFAULT 1" +
					");");

			db.execSQL("DROP TABLE IF EXISTS study_video_ts");
			db.execSQL("CREATE TABLE IF NOT EXISTS study_video_ts(\n" +
					"user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, " +
					"resource_id CHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"course_version_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"video_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"ts_name VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"ts_local_full_path VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"ts_size TINYINT(11), download_state TINYINT(4) NOT NULL ON CONFLICT ROLLBACK DEFAULT 2" +
					");");
			Log.i(TAG, "DROP TABLE study_course");
			Log.i(TAG, "DROP TABLE study_video_ts");
		}

		if (oldVersion<13) {
			// Adds the attachment size column that onCreate already defines for new files.
			db.execSQL("alter table notice_attach add attach_size INT(11)");
		}

		if (oldVersion<15) {
			// Watch history is discarded and rebuilt with the current columns, including
			// sync_state.
			db.execSQL("DROP TABLE IF EXISTS studyCourseHistory");
			db.execSQL("CREATE TABLE IF NOT EXISTS studyCourseHistory (\n" +
					"resource_id VARCHAR(100) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"url VARCHAR(200) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"name VARCHAR(50) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"history_position INTEGER NOT NULL ON CONFLICT ROLLBACK, \n" +
					"duration INTEGER NOT NULL ON CONFLICT ROLLBACK, \n" +
					"watch_length INT, \n" +
					"watched INT(10) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"play_date DATETIME NOT NULL ON CONFLICT ROLLBACK, \n" +
					"course_name VARCHAR(50) NOT NULL ON CONFLICT ROLLBACK, " +
					"user_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK," +
					"video_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK," +
					"course_version_id CHAR(36) NOT NULL ON CONFLICT ROLLBACK," +
					"img_url VARCHAR(200) , \n" +
					"sync_state TINYINT(4) DEFAULT 2" +
					");");
			Log.i(TAG, "DROP TABLE studyCourseHistory");
		}


		// With DATABASE_VERSION at 15, oldVersion is always below 16 here, so this block runs on
		// every upgrade and leaves the assessment table empty.
		if (oldVersion<16) {
			db.execSQL("DROP TABLE IF EXISTS study_course_assessment");
			//课程测试表
			db.execSQL("CREATE TABLE IF NOT EXISTS study_course_assessment (\n" +
					"user_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"course_version_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"resource_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"video_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK, \n" +
					"assessment_id  CHAR(36) NOT NULL ON CONFLICT ROLLBACK" +
					");");
			Log.i(TAG, "DROP TABLE study_course_assessment");
		}
		// Runs after the other blocks and gives notice_user in files older than 15 the
		// parent_org_code and user_count columns that onCreate declares.
		if (oldVersion<15) {
			db.execSQL("alter table notice_user add parent_org_code CHAR(30)");
			db.execSQL("alter table notice_user add user_count INT(11) DEFAULT 0");
		}
	}
}
