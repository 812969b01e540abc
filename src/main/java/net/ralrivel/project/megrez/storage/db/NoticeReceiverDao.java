package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class NoticeReceiverDao extends DatabaseHelper {
	public NoticeReceiverDao(Context context) {
		super(context);
	}
}
