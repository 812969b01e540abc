package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class NoticeAttachDao extends DatabaseHelper {
	public NoticeAttachDao(Context context) {
		super(context);
	}
}
