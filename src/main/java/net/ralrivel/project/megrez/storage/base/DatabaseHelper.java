package net.ralrivel.project.megrez.storage.base;

import android.content.Context;

import net.ralrivel.project.megrez.db.DbOpenHelper;

/**
 * Base of the DAOs: holds the shared DbOpenHelper, whose onCreate/onUpgrade own every table.
 */
public class DatabaseHelper {
	protected DbOpenHelper openHelper;

	public DatabaseHelper(Context context) {
		this.openHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * Text for a NOT NULL column: an absent value is stored as an empty string, since a null
	 * there rolls the insert back.
	 */
	protected static String text(String value) {
		return value == null ? "" : value;
	}
}
