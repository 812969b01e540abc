package net.ralrivel.project.megrez.function.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;

/**
 * Friends with a check box each. The rows of friends already chosen before (preChecked usernames)
 * and of members already in the group start checked; checked[i] follows row i.
 */
class ContactCheckAdapter extends ArrayAdapter<User> {
	final GroupPickContactsActivity activity;
	final int layoutId;
	boolean[] checked;

	ContactCheckAdapter(Context context, GroupPickContactsActivity activity, int layoutId, List<User> users,
			List<String> preChecked) {
		super(context, layoutId, users);
		this.activity = activity;
		this.layoutId = layoutId;
		checked = new boolean[users.size()];
		for (int i = 0; i < users.size(); i++) {
			String username = users.get(i).getUsername();
			checked[i] = (preChecked != null && preChecked.contains(username))
					|| activity.existingMembers.contains(username);
		}
	}

	User getUser(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		User user = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(UserSession.getInstance().getDisplayName(user));
		AppUtils.loadUserAvatar(getContext(), user, (ImageView) convertView.findViewById(R.id.avatar));
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
		checkBox.setChecked(checked[position]);
		// Members already in the group can't be unchecked.
		checkBox.setEnabled(!activity.existingMembers.contains(user.getUsername()));
		return convertView;
	}
}
