/*
 * List adapter that shows ContactEntity rows grouped by the first character of each sort key, with
 * a catalog header on the first row of each group. A section number is the char value of that
 * first character. getPositionForSection scans the list for the first row whose upper-cased first
 * character matches, and getView compares that row with the current one to decide whether the
 * header shows. Row views are reused through ContactViewHolder, and a status icon reflects the
 * contact's validity.
 */
package net.ralrivel.project.megrez.widget.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.UserStatusEnum;
import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * 类描述：通讯录数据适配器
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Holds the caller's list by reference; getCount and getView assume it is non-null.
	 */
	private List<ContactEntity> contacts = null;
	private Context context;

	public ContactAdapter(Context c, List<ContactEntity> contactList) {
		this.context = c;
		this.contacts = contactList;
	}

	public ContactEntity getContact(int position) {
		return contacts.get(position);
	}
	
	public void setContacts(List<ContactEntity> contactList) {
		this.contacts = contactList;
		// Needed so the list view re-queries the count and rebinds rows for the new list.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int itemIndex) {
		return getContact(itemIndex);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is replaced or re-sorted.
		return position;
	}
	
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Linear scan on every call, so each getView costs O(n). Sort keys must be non-empty for
		// charAt(0). Returns -1 when no key matches; for example, section 66 matches the first key
		// starting with "B" or "b".
		for (int i = 0; i < getCount(); i++) {
			char firstChar = contacts.get(i).getSortKey().toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public int getSectionForPosition(int position) {
		// The raw first char of the sort key, not upper-cased; for example, "Zhang" gives 90.
		return contacts.get(position).getSortKey().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContactEntity contact = getContact(position);
		ContactViewHolder viewHolder = null;
		// A fresh row inflates its layout and caches the child views in a tag. A recycled row
		// reads the holder back instead.
		if (convertView == null) {
			viewHolder = new ContactViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.phone_contact_item, null);
			viewHolder.catalog = (TextView) convertView
					.findViewById(R.id.contact_item_catalog);
			viewHolder.avatar = (RoundedImageView)convertView.findViewById(R.id.contact_item_content_avatar);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.contact_item_content_name);
			viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.contact_item_activated);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}
		
		int section = getSectionForPosition(position);
		// The header appears only on the first row of its section and shows that contact's full
		// sort key.
		if (position == getPositionForSection(section)) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(contact.getSortKey());
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}
		
		if(contact.getAvatar() != null) {
			viewHolder.avatar.setImageDrawable(contact.getAvatar());
		}
		viewHolder.nameView.setText(this.contacts.get(position).getName());
		// Status codes map through UserStatusEnum: NotValid and Valid each show their own icon,
		// and any other value hides the icon.
		if(contact.getStatus() == UserStatusEnum.NotValid.getValue()) {
			viewHolder.statusIcon.setImageResource(R.mipmap.contact_not_activited);
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
		}
		else if (contact.getStatus() == UserStatusEnum.Valid.getValue()) {
			viewHolder.statusIcon.setImageResource(R.mipmap.contact_activated);
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.statusIcon.setVisibility(View.GONE);
		}
		return convertView;

	}

}
