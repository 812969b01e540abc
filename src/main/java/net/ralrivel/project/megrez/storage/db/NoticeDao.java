package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Data access for the notice table: notices composed on this device (drafts, ones being sent and
 * ones that failed). A notice released successfully stays in the table but is no longer listed
 * among the unreleased ones.
 */
public class NoticeDao extends DatabaseHelper {
	/** Rows per page of the unreleased list. */
	private static final int PAGE_SIZE = 10;

	/** Paging direction: rows newer than the given sequence. */
	private static final int MODE_NEWER = 1;

	public NoticeDao(Context context) {
		super(context);
	}

	public synchronized NoticeEntity findById(String id) throws Exception {
		NoticeEntity notice = null;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from notice where id = ? ", new String[] { id });
			if (cursor.moveToNext()) {
				notice = read(cursor);
			}
			cursor.close();
		}
		return notice;
	}

	public synchronized boolean exists(String id) throws Exception {
		boolean flag = false;
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select 1 from notice where id = ? ", new String[] { id });
			flag = cursor.moveToNext();
			cursor.close();
		}
		return flag;
	}

	public synchronized void save(NoticeEntity notice) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", text(notice.getId()));
		values.put("res_id", text(notice.getResId()));
		values.put("type", notice.getType());
		values.put("title", text(notice.getTitle()));
		values.put("avt", notice.getAvatar());
		values.put("real_name", notice.getAuthor());
		values.put("need_sign", notice.getNeedSign());
		values.put("content_type", notice.getContentType());
		values.put("content", notice.getContent());
		values.put("is_local", notice.getIsLocalVoice());
		values.put("voice_length", notice.getVoiceLength());
		values.put("voice_url", notice.getUrl());
		values.put("attach_count", notice.getAttachCount());
		values.put("attach_size", notice.getAttachSize());
		values.put("release_state", notice.getReleaseState());
		// 0 means unset: the columns keep their default (2, false).
		if (notice.getSignFlag() > 0) {
			values.put("sign_flag", notice.getSignFlag());
		}
		if (notice.getReadFlag() > 0) {
			values.put("read_flag", notice.getReadFlag());
		}
		values.put("create_user", text(notice.getCreateUser()));
		values.put("create_time", notice.getCreateTime() == null ? null : Long.valueOf(notice.getCreateTime().getTime()));
		if (db.isOpen()) {
			db.insertOrThrow("notice", null, values);
		}
	}

	public synchronized void update(String id, ContentValues values) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.update("notice", values, "id = ? ", new String[] { id });
		}
	}

	/**
	 * Applies the values to every notice whose release_state is fromState.
	 */
	public synchronized void updateReleaseState(int fromState, ContentValues values) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.update("notice", values, "release_state = ? ", new String[] { String.valueOf(fromState) });
		}
	}

	public synchronized void delete(String id) throws Exception {
		SQLiteDatabase db = this.openHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("notice", "id = ? ", new String[] { id });
		}
	}

	/**
	 * The newest page of unreleased notices, newest first.
	 */
	public synchronized List<NoticeEntity> queryUnreleased() throws Exception {
		return query("release_state <> ? ", new String[] { String.valueOf(ReleaseStateEnum.ReleasedSuccess.getValue()) }, "sequence desc");
	}

	/**
	 * A page of unreleased notices next to sequence: newer ones for mode 1 (refresh), older ones
	 * otherwise (load more); newest first.
	 */
	public synchronized List<NoticeEntity> queryBySequence(int sequence, int mode) throws Exception {
		return query("release_state <> ? and sequence " + (mode == MODE_NEWER ? ">" : "<") + " ? ",
				new String[] { String.valueOf(ReleaseStateEnum.ReleasedSuccess.getValue()), String.valueOf(sequence) },
				mode == MODE_NEWER ? "sequence asc" : "sequence desc");
	}

	/**
	 * The first page of unreleased notices whose title or content contains the keyword.
	 */
	public synchronized List<NoticeEntity> searchByKeyword(String keyword) throws Exception {
		String like = "%" + keyword + "%";
		return query("release_state <> ? and (title like ? or content like ?) ",
				new String[] { String.valueOf(ReleaseStateEnum.ReleasedSuccess.getValue()), like, like }, "sequence desc");
	}

	/**
	 * Like queryBySequence, limited to notices whose title or content contains the keyword.
	 */
	public synchronized List<NoticeEntity> searchBySequence(int sequence, int mode, String keyword) throws Exception {
		String like = "%" + keyword + "%";
		return query("release_state <> ? and (title like ? or content like ?) and sequence " + (mode == MODE_NEWER ? ">" : "<") + " ? ",
				new String[] { String.valueOf(ReleaseStateEnum.ReleasedSuccess.getValue()), like, like, String.valueOf(sequence) },
				mode == MODE_NEWER ? "sequence asc" : "sequence desc");
	}

	/**
	 * One page by the given filter and order, returned newest first.
	 */
	private List<NoticeEntity> query(String selection, String[] args, String order) {
		List<NoticeEntity> notices = new ArrayList<NoticeEntity>();
		SQLiteDatabase db = this.openHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.query("notice", null, selection, args, null, null, order, String.valueOf(PAGE_SIZE));
			while (cursor.moveToNext()) {
				notices.add(read(cursor));
			}
			cursor.close();
		}
		if (order.endsWith("asc")) {
			Collections.reverse(notices);
		}
		return notices;
	}

	private NoticeEntity read(Cursor cursor) {
		NoticeEntity notice = new NoticeEntity();
		notice.setId(cursor.getString(cursor.getColumnIndex("id")));
		notice.setResId(cursor.getString(cursor.getColumnIndex("res_id")));
		notice.setType(cursor.getInt(cursor.getColumnIndex("type")));
		notice.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		notice.setAvatar(cursor.getString(cursor.getColumnIndex("avt")));
		notice.setAuthor(cursor.getString(cursor.getColumnIndex("real_name")));
		notice.setNeedSign(cursor.getInt(cursor.getColumnIndex("need_sign")));
		notice.setContentType(cursor.getInt(cursor.getColumnIndex("content_type")));
		notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
		notice.setIsLocalVoice(cursor.getInt(cursor.getColumnIndex("is_local")));
		notice.setVoiceLength(cursor.getInt(cursor.getColumnIndex("voice_length")));
		notice.setUrl(cursor.getString(cursor.getColumnIndex("voice_url")));
		notice.setAttachCount(cursor.getInt(cursor.getColumnIndex("attach_count")));
		notice.setAttachSize(cursor.getLong(cursor.getColumnIndex("attach_size")));
		notice.setReleaseState(cursor.getInt(cursor.getColumnIndex("release_state")));
		notice.setSignFlag(cursor.getInt(cursor.getColumnIndex("sign_flag")));
		notice.setReadFlag(cursor.getInt(cursor.getColumnIndex("read_flag")));
		notice.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
		notice.setCreateUser(cursor.getString(cursor.getColumnIndex("create_user")));
		int timeIndex = cursor.getColumnIndex("create_time");
		if (!cursor.isNull(timeIndex)) {
			notice.setCreateTime(new Date(cursor.getLong(timeIndex)));
		}
		return notice;
	}
}
