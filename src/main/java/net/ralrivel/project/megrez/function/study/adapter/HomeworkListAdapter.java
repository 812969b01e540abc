/*
 * Feeds a RecyclerView with the user's homework entries, showing each one's activity name, help
 * tip, and either its score or its state label. onCreateViewHolder and onBindViewHolder only
 * delegate to createHolder and bindViewHolder. Each row's layout is tagged with its position, and
 * its clicks come back to the adapter, which forwards that position to the HomeworkClickCallback
 * if one was set.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.HomeworkConditionEnum;
import net.ralrivel.project.megrez.entity.UserHomeWrokListEntity;

public class HomeworkListAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private List<UserHomeWrokListEntity> homeworkList;
    private HomeworkClickCallback clickListener;

    public HomeworkListAdapter(Context context, List<UserHomeWrokListEntity> homeworkList ) {
        this.context=context;
        this.homeworkList=homeworkList;
    }

    public HomeworkViewHolder createHolder(ViewGroup parent, int viewType) {

        return new HomeworkViewHolder(this,LayoutInflater.from(context).inflate(R.layout.
                homework_listview_item,parent,false));
    }

    public void bindViewHolder(HomeworkViewHolder holder, final int position) {
        holder.linearLayout.setOnClickListener(this);
        // The position tag is rewritten on each bind, so recycled holders report the row they now
        // show.
        holder.linearLayout.setTag(position);

        String condition = homeworkList.get(position).getAssessmentStateLabel();
        String score = homeworkList.get(position).getDisplayScore();

        // The state label is matched against these enum labels by string equality, not by enum
        // value.
        String noParticipation = HomeworkConditionEnum.NoParticipation.getLabel();
        String alreadyAppraise = HomeworkConditionEnum.AlreadyAppraise.getLabel();
        String draft = HomeworkConditionEnum.Draft.getLabel();
        String noAppraise = HomeworkConditionEnum.NoAppraise.getLabel();

        // Without a score, entries not taken or not yet appraised show their label in one color
        // and drafts show theirs in another; with a score, the score plus the unit suffix is shown
        // in the blue_1B9EFC color, for example "85分".
        if (score == null) {
            if (noParticipation.equals(condition) || noAppraise.equals(condition)) {
                holder.conditionView.setText(condition);
                holder.conditionView.setTextColor(context.getResources().getColor(R.color.gray_FC451B));
            }
            if (alreadyAppraise.equals(condition)) {
                holder.conditionView.setText(score + "分");
                holder.conditionView.setTextColor(context.getResources().getColor(R.color.blue_1B9EFC));
            }
            if (draft.equals(condition)) {
                holder.conditionView.setText(condition);
                holder.conditionView.setTextColor(context.getResources().getColor(R.color.gray_9E9E9E));
            }
        } else {
            holder.conditionView.setText(score + "分");
            holder.conditionView.setTextColor(context.getResources().getColor(R.color.blue_1B9EFC));

        }
        holder.courseNameView.setText(homeworkList.get(position).getActivityName());
        holder.promptView.setText(homeworkList.get(position).getHelpTip());
    }

    public void setOnItemClickListener(HomeworkClickCallback clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return homeworkList == null ? 0 : homeworkList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindViewHolder((HomeworkViewHolder) holder,position);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // Only the row layout triggers the callback, and nothing happens when no callback is set.
        if(v.getId() == R.id.recycler_linear && clickListener != null){
                clickListener.onItemClick(index);
        }
    }
}
