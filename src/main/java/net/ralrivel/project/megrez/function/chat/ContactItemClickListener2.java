package net.ralrivel.project.megrez.function.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a friend toggles its check box; members already in the group stay checked, and in
 * single choice a new check clears the others.
 */
class ContactItemClickListener2 implements AdapterView.OnItemClickListener {
	final GroupPickContactsActivity activity;
	ContactItemClickListener2(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactCheckAdapter adapter = activity.contactAdapter;
		if (activity.existingMembers.contains(adapter.getUser(position).getUsername())) {
			return;
		}
		boolean check = !adapter.checked[position];
		if (check && activity.chooseType == GroupPickContactsActivity.TYPE_SINGLE) {
			for (int i = 0; i < adapter.checked.length; i++) {
				adapter.checked[i] = false;
			}
		}
		adapter.checked[position] = check;
		adapter.notifyDataSetChanged();
	}
}
