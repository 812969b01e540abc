package net.ralrivel.project.megrez.function.chat.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;

/**
 * Friends list rows: the index letter where it changes, the avatar, the shown name and, on the
 * new-friends entry, its unread count. The filter keeps the rows whose shown name or username
 * holds the typed text.
 */
public class ContactAdapter extends ArrayAdapter<User> {
    private final int layoutId;
    private final List<User> allUsers = new ArrayList<User>();
    private Filter filter;

    public ContactAdapter(Context context, int layoutId, List<User> users) {
        super(context, layoutId, users);
        this.layoutId = layoutId;
        allUsers.addAll(users);
    }

    public User getUser(int position) {
        return getItem(position);
    }

    @Override
    public void remove(User user) {
        allUsers.remove(user);
        super.remove(user);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        User user = getItem(position);
        TextView header = (TextView) convertView.findViewById(R.id.header);
        String letter = user.getHeader();
        if (position == 0 || TextUtils.isEmpty(letter) || letter.equals(getItem(position - 1).getHeader())) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
            header.setText(letter);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        if (user.getUsername().startsWith("item_")) {
            name.setText(user.getNick());
            avatar.setImageResource(R.mipmap.default_avatar);
            if (user.getUnreadMsgCount() > 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(String.valueOf(user.getUnreadMsgCount()));
            } else {
                unread.setVisibility(View.INVISIBLE);
            }
        } else {
            name.setText(UserSession.getInstance().getDisplayName(user));
            AppUtils.loadUserAvatar(getContext(), user, avatar);
            unread.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    List<User> found = new ArrayList<User>();
                    String text = prefix == null ? "" : prefix.toString();
                    for (User user : allUsers) {
                        String shown = UserSession.getInstance().getDisplayName(user);
                        if (text.length() == 0 || user.getUsername().contains(text)
                                || (shown != null && shown.contains(text))) {
                            found.add(user);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<User>) results.values);
                    ContactAdapter.super.notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
