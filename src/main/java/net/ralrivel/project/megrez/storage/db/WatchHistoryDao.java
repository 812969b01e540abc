package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class WatchHistoryDao extends DatabaseHelper {
	public WatchHistoryDao(Context context) {
		super(context);
	}
}
