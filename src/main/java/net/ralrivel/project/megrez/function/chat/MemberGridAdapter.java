package net.ralrivel.project.megrez.function.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.choosepeople.ChoosePeopleActivity;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;

/**
 * Member grid of the group details: one cell per member and a last "+" cell that opens the people
 * chooser for new members (request 0). The owner's long press on another member asks to move them
 * into the group's blacklist (request 4).
 */
class MemberGridAdapter extends ArrayAdapter<User> {
	final GroupDetailsActivity activity;
	final int layoutId;
	/** Delete mode, left on any touch of the grid (GroupDetailsTouchListener). */
	public boolean isInDeleteMode;

	MemberGridAdapter(Context context, GroupDetailsActivity activity, int layoutId, List<User> users) {
		super(context, layoutId, users);
		this.activity = activity;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return super.getCount() + 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The add cell is never a reused member cell: a member's avatar still loading would land on it.
		if (convertView == null || position == getCount() - 1) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		if (position == getCount() - 1) {
			name.setText("添加");
			avatar.setImageResource(R.drawable.smiley_add_btn);
			convertView.setOnLongClickListener(null);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivityForResult(new Intent(activity, ChoosePeopleActivity.class)
							.putExtra("groupId", activity.groupId)
							.putExtra("chooseType", GroupPickContactsActivity.TYPE_MULTI), 0);
				}
			});
			return convertView;
		}
		final User user = getItem(position);
		name.setText(UserSession.getInstance().getDisplayName(user));
		AppUtils.loadUserAvatar(getContext(), user, avatar);
		convertView.setOnClickListener(null);
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String me = EMChatManager.getInstance().getCurrentUser();
				if (me == null || !me.equals(activity.group.getOwner()) || me.equals(user.getUsername())) {
					return false;
				}
				activity.selectedUsername = user.getUsername();
				activity.startActivityForResult(new Intent(activity, AlertDialog.class).putExtra("cancel", true)
						.putExtra("titleIsCancel", true)
						.putExtra("msg", activity.getString(R.string.chat_move_into_blacklist_confirm)), 4);
				return true;
			}
		});
		return convertView;
	}
}
