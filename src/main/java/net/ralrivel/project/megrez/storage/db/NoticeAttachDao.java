package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.entity.DatumeBaseEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

import java.util.Date;

/**
 * Data access for the datume_base table: files saved into the materials library. res_id is the
 * id of the attachment the file was downloaded from; path is the file name in the library.
 */
public class NoticeAttachDao extends DatabaseHelper {
	public NoticeAttachDao(Context context) {
		super(context);
	}

	public synchronized void save(DatumeBaseEntity datume) {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", text(datume.getId()));
		values.put("res_id", text(datume.getResId()));
		values.put("user_id", text(datume.getUserId()));
		values.put("name", text(datume.getName()));
		values.put("file_type", datume.getFiletype());
		values.put("size", datume.getSize());
		values.put("path", text(datume.getPath()));
		values.put("create_time", (datume.getCreateTime() == null ? new Date() : datume.getCreateTime()).getTime());
		if (db.isOpen()) {
			db.insertOrThrow("datume_base", null, values);
		}
	}

	/**
	 * The library copy of the attachment with this id (its file name as localUrl), or null.
	 */
	public synchronized NoticeAttachEntity findById(String resId) {
		NoticeAttachEntity attach = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from datume_base where res_id = ? order by create_time desc", new String[] { resId });
			if (cursor.moveToNext()) {
				attach = new NoticeAttachEntity();
				attach.setId(cursor.getString(cursor.getColumnIndex("res_id")));
				attach.setAttachName(cursor.getString(cursor.getColumnIndex("name")));
				attach.setFileType(cursor.getInt(cursor.getColumnIndex("file_type")));
				attach.setAttachSize(cursor.getLong(cursor.getColumnIndex("size")));
				attach.setLocalUrl(cursor.getString(cursor.getColumnIndex("path")));
				attach.setCreateTime(new Date(cursor.getLong(cursor.getColumnIndex("create_time"))));
			}
			cursor.close();
		}
		return attach;
	}
}
