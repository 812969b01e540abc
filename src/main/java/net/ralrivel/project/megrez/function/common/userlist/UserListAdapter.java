/*
 * Adapts a list of User objects for a list view, inflating one search_list_item row per entry and
 * recycling rows through a ViewHolder stored as the row's tag. Each row shows the session's
 * display name for the user, and the mode given at construction decides whether the picture is the
 * user's own avatar or a fixed group-chat icon.
 */
package net.ralrivel.project.megrez.function.common.userlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * 用户列表的adapter<p>
 */
public class UserListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * 为1、3、4、5时显示用户头像，否则显示群聊图标
	 */
	private int mode;

	private List<User> users;

	/**
	 * The list is kept by reference and must be non-null, since getCount calls size on it; the
	 * position itself serves as the item id.
	 */
	public UserListAdapter(Context context, List<User> users, int mode) {
		this.context = context;
		this.users = users;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

        final User user = users.get(position);
		// A recycled row is reused only when it already carries a holder tag; otherwise a fresh
		// row is inflated, its two views are looked up once, and the holder is attached as its
		// tag.
		if (convertView == null || (ViewHolder)convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.search_list_item, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

            if (mode == 1 || mode == 3 || mode == 4 || mode == 5) {

                holder.nameText.setText(UserSession.getInstance().getDisplayName(user));

                AppUtils.loadUserAvatar(context, user, holder.avatar);
            } else {
                holder.nameText.setText(UserSession.getInstance().getDisplayName(user));
                holder.avatar.setImageResource(R.mipmap.group_chat);
            }


		return convertView;
	}

}
