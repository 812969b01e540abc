package net.ralrivel.project.megrez.storage.db;

import android.content.Context;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;
public class AssessmentDao extends DatabaseHelper {
	public AssessmentDao(Context context) {
		super(context);
	}
}
