package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the notice_user table: the receivers chosen for a locally kept notice. The
 * receiver's own id is stored as target_id.
 */
public class NoticeReceiverDao extends DatabaseHelper {
	public NoticeReceiverDao(Context context) {
		super(context);
	}

	/**
	 * Inserts all receivers in one transaction; a failing row leaves none of them stored.
	 */
	public synchronized void saveAll(List<NoticeChooseReceiverEntity> receivers) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		db.beginTransaction();
		try {
			for (NoticeChooseReceiverEntity receiver : receivers) {
				ContentValues values = new ContentValues();
				values.put("notice_id", text(receiver.getNoticeId()));
				values.put("target_id", text(receiver.getId()));
				values.put("org_code", receiver.getOrgCode());
				values.put("name", text(receiver.getName()));
				values.put("receive_type", receiver.getReceiveType());
				values.put("create_user", text(receiver.getCreateUser()));
				values.put("parent_org_code", receiver.getParentOrgCode());
				values.put("user_count", receiver.getUserCount());
				db.insertOrThrow("notice_user", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized ArrayList<NoticeChooseReceiverEntity> findByNoticeId(String noticeId) throws Exception {
		ArrayList<NoticeChooseReceiverEntity> receivers = new ArrayList<NoticeChooseReceiverEntity>();
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from notice_user where notice_id = ? order by id", new String[] { noticeId });
			while (cursor.moveToNext()) {
				NoticeChooseReceiverEntity receiver = new NoticeChooseReceiverEntity();
				receiver.setNoticeId(cursor.getString(cursor.getColumnIndex("notice_id")));
				receiver.setId(cursor.getString(cursor.getColumnIndex("target_id")));
				receiver.setOrgCode(cursor.getString(cursor.getColumnIndex("org_code")));
				receiver.setName(cursor.getString(cursor.getColumnIndex("name")));
				receiver.setReceiveType(cursor.getInt(cursor.getColumnIndex("receive_type")));
				receiver.setCreateUser(cursor.getString(cursor.getColumnIndex("create_user")));
				receiver.setParentOrgCode(cursor.getString(cursor.getColumnIndex("parent_org_code")));
				receiver.setUserCount(cursor.getInt(cursor.getColumnIndex("user_count")));
				receivers.add(receiver);
			}
			cursor.close();
		}
		return receivers;
	}

	public synchronized void deleteByNoticeId(String noticeId) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("notice_user", "notice_id = ? ", new String[] { noticeId });
		}
	}
}
