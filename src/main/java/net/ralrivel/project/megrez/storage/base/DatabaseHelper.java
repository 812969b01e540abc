package net.ralrivel.project.megrez.storage.base;

import android.content.Context;
import net.ralrivel.project.megrez.db.DbOpenHelper;
public class DatabaseHelper {
	protected DbOpenHelper openHelper;
	public DatabaseHelper(Context context) {
		openHelper = DbOpenHelper.getInstance(context);
	}
}
