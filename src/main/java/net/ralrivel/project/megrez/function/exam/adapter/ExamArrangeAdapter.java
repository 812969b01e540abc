/*
 * Renders each exam arrangement of a bout as a subject line plus a state button whose text,
 * background and colour follow the item's isCheck value, with labels from SubscribeStateEnum. A
 * list-wide subscribeState of "3" hides every state button and strips the subject icon. Each bind
 * attaches a SubscribeClickListener holding the item's position, its isCheck value and all four
 * labels; for an isCheck other than 0 that listener opens SubscribeExamPlanActivity.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.SubscribeStateEnum;
import net.ralrivel.project.megrez.entity.ExamArrangeListEntity;

public class ExamArrangeAdapter extends BaseAdapter {
    /**
     * context and arrangeList are package-visible because SubscribeClickListener reads them to
     * start the activity and fetch the tapped item.
     */
    Context context;
    List<ExamArrangeListEntity> arrangeList;
    private String subscribeState;

    public ExamArrangeAdapter(Context context, List<ExamArrangeListEntity> arrangeList, String subscribeState) {
        this.context = context;
        this.arrangeList = arrangeList;
        this.subscribeState = subscribeState;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; getItem and getView assume it is non-null.
        return arrangeList == null ? 0 : arrangeList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrangeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamArrangeViewHolder holder;
        // A recycled row whose tag holds no holder is reinflated instead of reused.
        if (convertView == null || (ExamArrangeViewHolder) convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exam_subscribe_child_listview_item, parent, false);
            holder = new ExamArrangeViewHolder(this);
            holder.subjectText = (TextView) convertView.findViewById(R.id.exam_subject);
            holder.underLine = convertView.findViewById(R.id.listview_under_line);
            holder.stateText = (TextView) convertView.findViewById(R.id.subscribe_state);
            convertView.setTag(holder);
        } else {
            holder = (ExamArrangeViewHolder) convertView.getTag();
        }

        String subjectText = arrangeList.get(position).getCourseResourceName();

        holder.subjectText.setText(subjectText);
        // Only the last arrangement hides its separator; with three items, positions 0 and 1 show
        // it and position 2 does not.
        if (position == getCount() - 1) {
            holder.underLine.setVisibility(View.GONE);
        } else {
            holder.underLine.setVisibility(View.VISIBLE);
        }

        // Reset on every bind so a recycled row hidden earlier shows its button again unless a
        // later step hides it.
        holder.stateText.setVisibility(View.VISIBLE);
        // Only state "3" changes the line count; no other branch sets it back.
        if ("3".equals(subscribeState)) {
            holder.subjectText.setCompoundDrawables(null, null, null, null);
            holder.stateText.setVisibility(View.GONE);
            holder.subjectText.setLines(1);//设置刚好一行，字体垂直居中
        }

        // All four labels are looked up on every bind and handed to the click listener, which
        // picks one by isCheck.
        String noSubscribeText = SubscribeStateEnum.NoCanSubscribe.getLabel();
        String canSubscribeText = SubscribeStateEnum.CanSubscribe.getLabel();
        String alreadyCancelText = SubscribeStateEnum.AlreadySubscribeCanCancel.getLabel();
        String alreadyNoCancelText = SubscribeStateEnum.AlreadySubscribeNoCanCancel.getLabel();

        int isCheck = arrangeList.get(position).getIsCheck();
        // An isCheck outside 0 to 3 matches no case, so the button stays visible with whatever
        // text and style the recycled view last had.
        switch (isCheck) {
            // isCheck 0 to 2 set the label and style. The visibility is reset before the state "3"
            // check, so only state "3" keeps their button hidden.
            case 0:
                holder.stateText.setText(noSubscribeText);
                holder.subjectText.setCompoundDrawables(null, null, null, null);
                holder.stateText.setBackgroundResource(R.drawable.subscribe_no_choose);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.no_exam_subscribe));
                break;
            case 1:
                holder.stateText.setText(canSubscribeText);
                holder.subjectText.setCompoundDrawables(null, null, null, null);
                holder.stateText.setBackgroundResource(R.drawable.subscribe_choose);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.cancel_subscribe_textcolor));
                break;
            case 2:
                holder.stateText.setText(alreadyCancelText);
                // setCompoundDrawables draws with the bounds it is given, so the drawable gets
                // explicit 60 by 60 pixel bounds before being placed at the right of the subject.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.already_subscribe);
                drawable.setBounds(0, 0, 60, 60);
                holder.subjectText.setCompoundDrawables(null, null, drawable, null);
                holder.subjectText.setCompoundDrawablePadding(20);
                holder.stateText.setBackgroundResource(R.drawable.cancel_subscribe_choose);
                holder.stateText.setTextColor(context.getResources().getColor(R.color.cancel_subscribe_button));
                break;
            case 3:
                // isCheck 3 hides the button even when subscribeState is not "3".
                holder.stateText.setVisibility(View.GONE);
                holder.subjectText.setCompoundDrawables(null, null, null, null);
                break;
        }

        // A new listener per bind captures this row's isCheck and position, so a recycled button
        // acts on the item just bound.
        holder.stateText.setOnClickListener(new SubscribeClickListener(this, isCheck, position, noSubscribeText, canSubscribeText, alreadyCancelText, alreadyNoCancelText));

        return convertView;
    }

}
