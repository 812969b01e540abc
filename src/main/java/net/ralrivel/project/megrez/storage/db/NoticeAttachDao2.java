package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Data access for the notice_attach table: the attachments of a locally kept notice. The path
 * column holds the local file for a local attachment and the server url otherwise.
 */
public class NoticeAttachDao2 extends DatabaseHelper {
	public NoticeAttachDao2(Context context) {
		super(context);
	}

	public synchronized void save(NoticeAttachEntity attach) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		boolean local = attach.getIsLocal() == BooleanEnum.True.getValue();
		values.put("notice_id", text(attach.getNoticeId()));
		values.put("name", text(attach.getAttachName()));
		values.put("path", text(local ? attach.getLocalUrl() : attach.getUrl()));
		values.put("file_type", attach.getFileType());
		// 0 means unset: the column keeps its default (2, not local).
		if (attach.getIsLocal() > 0) {
			values.put("is_local", attach.getIsLocal());
		}
		values.put("create_user", text(attach.getCreateUser()));
		values.put("create_time", (attach.getCreateTime() == null ? new Date() : attach.getCreateTime()).getTime());
		values.put("attach_size", attach.getAttachSize());
		if (db.isOpen()) {
			db.insertOrThrow("notice_attach", null, values);
		}
	}

	public synchronized ArrayList<NoticeAttachEntity> findByNoticeId(String noticeId) throws Exception {
		ArrayList<NoticeAttachEntity> attachList = new ArrayList<NoticeAttachEntity>();
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from notice_attach where notice_id = ? order by id", new String[] { noticeId });
			while (cursor.moveToNext()) {
				NoticeAttachEntity attach = new NoticeAttachEntity();
				attach.setId(cursor.getString(cursor.getColumnIndex("id")));
				attach.setNoticeId(cursor.getString(cursor.getColumnIndex("notice_id")));
				attach.setAttachName(cursor.getString(cursor.getColumnIndex("name")));
				attach.setFileType(cursor.getInt(cursor.getColumnIndex("file_type")));
				attach.setIsLocal(cursor.getInt(cursor.getColumnIndex("is_local")));
				if (attach.getIsLocal() == BooleanEnum.True.getValue()) {
					attach.setLocalUrl(cursor.getString(cursor.getColumnIndex("path")));
				} else {
					attach.setUrl(cursor.getString(cursor.getColumnIndex("path")));
				}
				attach.setCreateUser(cursor.getString(cursor.getColumnIndex("create_user")));
				attach.setCreateTime(new Date(cursor.getLong(cursor.getColumnIndex("create_time"))));
				attach.setAttachSize(cursor.getLong(cursor.getColumnIndex("attach_size")));
				attachList.add(attach);
			}
			cursor.close();
		}
		return attachList;
	}

	public synchronized void deleteByNoticeId(String noticeId) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("notice_attach", "notice_id = ? ", new String[] { noticeId });
		}
	}

	/**
	 * Whether the notice already has an attachment with this file name (stored path or name).
	 */
	public synchronized boolean isAttached(String noticeId, String fileName) throws Exception {
		boolean flag = false;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select 1 from notice_attach where notice_id = ? and (path = ? or name = ?)",
					new String[] { noticeId, fileName, fileName });
			flag = cursor.moveToNext();
			cursor.close();
		}
		return flag;
	}
}
