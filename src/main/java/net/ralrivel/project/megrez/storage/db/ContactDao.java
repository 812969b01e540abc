package net.ralrivel.project.megrez.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.storage.base.DatabaseHelper;

import java.util.ArrayList;

/**
 * Data access for the m_contact_status table: for each phone book number, whether its owner uses
 * the app and is in the same organisation.
 */
public class ContactDao extends DatabaseHelper {
	private SQLiteDatabase db;

	public ContactDao(Context context) {
		super(context);
	}

	public synchronized void open() {
		db = this.openHelper.getWritableDatabase();
	}

	/**
	 * Stores the contacts in one transaction; a number stored before is replaced.
	 */
	public synchronized void saveContacts(ArrayList<ContactEntity> contacts) {
		if (db == null) {
			open();
		}
		if (contacts == null || !db.isOpen()) {
			return;
		}
		db.beginTransaction();
		try {
			for (ContactEntity contact : contacts) {
				ContentValues values = new ContentValues();
				values.put("phone_no", text(contact.getPhoneNumber()));
				values.put("status", contact.getStatus());
				values.put("same_group", contact.getSameGroup());
				values.put("user_id", contact.getUserId());
				values.put("username", contact.getUsername());
				db.delete("m_contact_status", "phone_no = ? ", new String[] { text(contact.getPhoneNumber()) });
				db.insert("m_contact_status", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
