package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class VideoDao extends DatabaseHelper {
	public VideoDao(Context context) {
		super(context);
	}
}
