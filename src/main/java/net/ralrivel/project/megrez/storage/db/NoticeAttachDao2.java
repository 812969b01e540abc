package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class NoticeAttachDao2 extends DatabaseHelper {
	public NoticeAttachDao2(Context context) {
		super(context);
	}
}
