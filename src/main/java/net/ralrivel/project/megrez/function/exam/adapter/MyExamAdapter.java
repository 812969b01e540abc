/*
 * Lists the user's exams by date: each group row shows a date and a nested ListViewForScrollView
 * of rooms built by ExamRoomAdapter. Each bind passes the group's position and the group count to
 * the child adapter. It also attaches an ExamRoomClickListener, which reads groups and context
 * from this adapter to build its launch intent, so those two fields are package-visible.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.ExamRoomListEntity;
import net.ralrivel.project.megrez.entity.MyExamEntity;
import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;

public class MyExamAdapter extends BaseAdapter {

    List<MyExamEntity> groups;
    Context context;

    public MyExamAdapter(List<MyExamEntity> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; getItem and getView assume it is non-null.
        return null == groups ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyExamGroupViewHolder holder;
        // Inflates only when no row is recycled; otherwise the holder comes back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_exam_group_item, parent, false);
            holder = new MyExamGroupViewHolder(this);
            holder.dateText = (TextView) convertView.findViewById(R.id.exam_date);
            holder.childListView = (ListViewForScrollView) convertView.findViewById(R.id.child_listview);
            convertView.setTag(holder);
        } else {
            holder = (MyExamGroupViewHolder) convertView.getTag();
        }

        List<ExamRoomListEntity> examRoomList = groups.get(position).getExamRoomList();
        holder.dateText.setText(groups.get(position).getExamDate());
        ExamRoomAdapter adapter;
        // When the list is null or empty, the recycled row's old child adapter is cleared.
        if (null != examRoomList && !examRoomList.isEmpty()) {
            // Example: group 1 of 3 gets groupIndex 1 and groupCount 3, so its first room shows
            // the upper bar and its last room hides the bottom line.
            adapter = new ExamRoomAdapter(examRoomList, context, position, groups.size());
            holder.childListView.setAdapter(adapter);
        } else {
            holder.childListView.setAdapter(null);
        }
        holder.childListView.setDividerHeight(0);
        // examRoomList may be null here. The child list then has no rows to click.
        holder.childListView.setOnItemClickListener(new ExamRoomClickListener(this, position, examRoomList));

        return convertView;
    }

}
