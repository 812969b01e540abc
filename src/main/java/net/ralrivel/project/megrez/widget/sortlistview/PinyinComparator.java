/*
 * Orders contacts by sort key. "@" sorts before every other key and "#" after every other key; all
 * remaining keys use plain String comparison.
 */
package net.ralrivel.project.megrez.widget.sortlistview;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.ContactEntity;

public class PinyinComparator implements Comparator{

	public int compareContacts(ContactEntity contact1, ContactEntity contact2) {
		if (contact1.getSortKey().equals(contact2.getSortKey())) {
			return 0;
		} else if (contact1.getSortKey().equals("@")
				|| contact2.getSortKey().equals("#")) {
			return -1;
		} else if (contact1.getSortKey().equals("#")
				|| contact2.getSortKey().equals("@")) {
			return 1;
		} else {
			// Case-sensitive UTF-16 comparison, so "B" sorts before "a".
			return contact1.getSortKey().compareTo(contact2.getSortKey());
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareContacts((ContactEntity) o1, (ContactEntity) o2);
	}

}
