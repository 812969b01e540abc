package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class NoticeAttachRecordDao extends DatabaseHelper {
	public NoticeAttachRecordDao(Context context) {
		super(context);
	}
}
