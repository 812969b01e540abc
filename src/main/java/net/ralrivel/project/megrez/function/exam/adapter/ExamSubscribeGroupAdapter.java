/*
 * Top level of the exam subscription screen: one row per date group with the date and a nested
 * list of that group's bouts built by BoutListAdapter. The subscription state string is passed
 * unchanged to BoutListAdapter and from there to ExamArrangeAdapter, so all three levels react to
 * the same value. Group position and group count also go down so bout rows can detect the last
 * group.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.BoutListEntity;
import net.ralrivel.project.megrez.entity.DataListEntity;

public class ExamSubscribeGroupAdapter extends BaseAdapter {

    private Context context;
    private List<DataListEntity> groups;
    private String subscribeState;

    public ExamSubscribeGroupAdapter(Context context, List<DataListEntity> groups, String subscribeState) {
        this.context = context;
        this.groups = groups;
        this.subscribeState = subscribeState;
    }


    @Override
    public int getCount() {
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
        ExamSubscribeGroupViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_subscribe_group_item, parent, false);
            holder = new ExamSubscribeGroupViewHolder(this);
            holder.dateText = (TextView) convertView.findViewById(R.id.exam_date);
            holder.listView = (ListView) convertView.findViewById(R.id.exam_subscribe_group_listview);
            holder.upLine = convertView.findViewById(R.id.textview_up_line);
            convertView.setTag(holder);
        } else {
            holder = (ExamSubscribeGroupViewHolder) convertView.getTag();
        }

        // State "3" changes the date's background, and no other branch sets it back; this stays
        // consistent because subscribeState is fixed for the whole adapter.
        if ("3".equals(subscribeState)) {
            holder.dateText.setBackgroundResource(R.color.common_text_color_eee);
        }

        // Only the first group shows the upper line; the else branch resets it on recycled rows.
        if (position == 0) {
            holder.upLine.setVisibility(View.VISIBLE);
        } else {
            holder.upLine.setVisibility(View.GONE);
        }

        holder.dateText.setText(groups.get(position).getExamDate());

        List<BoutListEntity> boutList = groups.get(position).getBoutList();
        BoutListAdapter boutListAdapter;
        // A null or empty bout list leaves whatever adapter the recycled row's list already had.
        if (null != boutList && !boutList.isEmpty()) {
            boutListAdapter = new BoutListAdapter(context, boutList, subscribeState, position, groups.size());
            holder.listView.setAdapter(boutListAdapter);
            holder.listView.setDividerHeight(0);
            boutListAdapter.notifyDataSetChanged();
        }

        return convertView;
    }

}
