package net.ralrivel.project.megrez.function.chat.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;

/**
 * Rows of the group chats list: the group's name and its member count.
 */
public class GroupAdapter extends ArrayAdapter<EMGroup> {

    public GroupAdapter(Context context, int resource, List<EMGroup> groups) {
        super(context, resource, groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_group, parent, false);
        }
        EMGroup group = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(group.getGroupName());
        ((TextView) convertView.findViewById(R.id.tv_member_num)).setText(String.valueOf(group.getAffiliationsCount()));
        return convertView;
    }
}
