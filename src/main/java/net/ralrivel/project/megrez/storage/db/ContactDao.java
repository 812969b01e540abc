package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class ContactDao extends DatabaseHelper {
	public ContactDao(Context context) {
		super(context);
	}
}
