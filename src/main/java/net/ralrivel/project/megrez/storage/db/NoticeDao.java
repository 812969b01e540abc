package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class NoticeDao extends DatabaseHelper {
	public NoticeDao(Context context) {
		super(context);
	}
}
