/*
 * Renders one date group's exam bouts as rows, each with its time, bout name and a nested list of
 * arrangements built by ExamArrangeAdapter. ExamSubscribeGroupAdapter creates one per group and
 * passes down the subscription state unchanged, plus the group's index and the group count. Those
 * two values, together with the bout position and the arrangement count, choose which of the two
 * bottom lines a row shows.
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
import net.ralrivel.project.megrez.entity.BoutListEntity;
import net.ralrivel.project.megrez.entity.ExamArrangeListEntity;
import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;

public class BoutListAdapter extends BaseAdapter {

    private Context context;
    private List<BoutListEntity> boutList;
    private String subscribeState;
    /**
     * groupPosition and groupCount let each bout row tell whether its group is the last one.
     */
    private int groupPosition;
    private int groupCount;

    public BoutListAdapter(Context context, List<BoutListEntity> boutList, String subscribeState, int groupPosition, int groupCount) {
        this.context = context;
        this.boutList = boutList;
        this.subscribeState = subscribeState;
        this.groupPosition = groupPosition;
        this.groupCount = groupCount;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; getItem and getView assume a non-null list.
        return boutList == null ? 0 : boutList.size();
    }

    @Override
    public Object getItem(int position) {
        return boutList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoutViewHolder holder;
        // Views are inflated only when there is no row to recycle; a recycled row already carries
        // its holder in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_subscribe_child_item, parent, false);
            holder = new BoutViewHolder(this);
            holder.examTime = (TextView) convertView.findViewById(R.id.exam_time);
            holder.examNumber = (TextView) convertView.findViewById(R.id.exam_number);
            holder.childListView = (ListViewForScrollView) convertView.findViewById(R.id.exam_subscribe_child_listview);
            holder.underLineMatch = convertView.findViewById(R.id.under_line_match);
            holder.underLineLeft = convertView.findViewById(R.id.under_line_left);
            convertView.setTag(holder);
        } else {
            holder = (BoutViewHolder) convertView.getTag();
        }

        holder.examTime.setText(boutList.get(position).getExamDateTime());
        holder.examNumber.setText(boutList.get(position).getExamBoutName());

        List<ExamArrangeListEntity> examArrangeList = boutList.get(position).getExamArrangeList();
        // A null or empty arrangement list leaves the child list's current adapter in place.
        if (null != examArrangeList && !examArrangeList.isEmpty()) {
            ExamArrangeAdapter examArrangeListAdapter = new ExamArrangeAdapter(context, examArrangeList, subscribeState);
            holder.childListView.setAdapter(examArrangeListAdapter);
        }

        //场次为最后一场，不显示底线
        if (position == boutList.size() - 1 || null == examArrangeList || examArrangeList.size() != 1 || groupPosition == groupCount - 1) {
            // Any of these selects underLineMatch: last bout, null arrangement list, an
            // arrangement count other than exactly 1, or last group.
            holder.underLineLeft.setVisibility(View.GONE);
            holder.underLineMatch.setVisibility(View.VISIBLE);
        } else {
            // Example: bout 0 of 3, one arrangement, group 0 of 2 groups; none of the four
            // conditions holds, so underLineLeft shows.
            holder.underLineLeft.setVisibility(View.VISIBLE);
            holder.underLineMatch.setVisibility(View.GONE);
        }

        holder.childListView.setOnItemClickListener(new BoutItemClickListener(this));
        holder.childListView.setDividerHeight(0);
        holder.childListView.setEnabled(false);

        return convertView;
    }

}
