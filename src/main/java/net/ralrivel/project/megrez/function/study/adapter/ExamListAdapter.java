/*
 * Feeds exam entities to a RecyclerView, one card per exam showing its name plus a state icon,
 * label and colours. These are picked by comparing the exam's state with ExamStateEnum values.
 * onCreateViewHolder and onBindViewHolder delegate to inflateHolder and bindItem. A tap on a
 * card's container comes back to this adapter, which reads the position stored in the container's
 * tag and hands it to the listener set through setOnExamItemClickListener.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.ExamStateEnum;
import net.ralrivel.project.megrez.entity.ExamEntity;

public class ExamListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public ExamListAdapter(Context context, List<ExamEntity> exams) {
        this.context = context;
        this.exams = exams;
    }

    /**
     * The row is inflated against the parent with attachToRoot false, so its root layout params
     * apply and RecyclerView attaches it. The holder also receives this adapter.
     */
    public ExamViewHolder inflateHolder(ViewGroup parent, int viewType) {
        ExamViewHolder viewHolder = new ExamViewHolder(this, LayoutInflater.from(context).inflate(R.layout.study_exam_list_item, parent, false));
        return viewHolder;
    }

    /**
     * Passing null, or never calling this, makes taps on cards do nothing beyond reading the tag.
     */
    public void setOnExamItemClickListener(OnExamItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The click listener and position tag are reset on every bind, so a recycled container reports
     * its current position rather than the one it showed before.
     */
    public void bindItem(ExamViewHolder holder, int position) {
        ExamEntity item = exams.get(position);
        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.nameText.setText(item.getName());
        if (item.getState() == ExamStateEnum.Comments.getValue()) {
            holder.stateImage.setImageResource(R.mipmap.exam_comment);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            // If the score is fractional, the int cast drops the fraction toward zero, so 87.9 is
            // shown as 87.
            int score = (int)item.getScore();
            String scoreStr=score+"";
            String str=String.format(context.getString(R.string.study_work_exam_score), scoreStr);
            // The enlarged span covers the last occurrence of the score digits in the formatted
            // text; for example, if the text were "Score: 90", lastIndexOf finds 7 and the span
            // runs from 7 to 9.
            SpannableStringBuilder style=new SpannableStringBuilder(str);
            // 放大显示分数
            style.setSpan(new RelativeSizeSpan(1.5f),str.lastIndexOf(scoreStr),str.lastIndexOf(scoreStr)+String.valueOf(scoreStr).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.stateText.setText(style);
            holder.stateText.setTextColor(context.getResources().getColor(R.color.common_bg_txt_color));
        }
        // Scored and unscored commented exams share one icon and colours and differ only in the
        // state text.
        if (item.getState() == ExamStateEnum.UnComments.getValue()) {
            holder.stateImage.setImageResource(R.mipmap.exam_comment);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.stateText.setText(ExamStateEnum.UnComments.getLabel());
            holder.stateText.setTextColor(context.getResources().getColor(R.color.common_bg_txt_color));
        }
        if (item.getState() == ExamStateEnum.NotStarted.getValue()) {
            holder.stateImage.setImageResource(R.mipmap.exam_unstart);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.stateText.setText(ExamStateEnum.NotStarted.getLabel());
            holder.stateText.setTextColor(context.getResources().getColor(R.color.gray));
        }
        if (item.getState() == ExamStateEnum.UnFinished.getValue()) {
            holder.stateImage.setImageResource(R.mipmap.exam_unfinish);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.stateText.setText(ExamStateEnum.UnFinished.getLabel());
            holder.stateText.setTextColor(context.getResources().getColor(R.color.darkgoldenrod));
        }
        // Ended exams take their state colour from a literal value rather than a colour resource.
        if (item.getState() == ExamStateEnum.Ended.getValue()) {
            holder.stateImage.setImageResource(R.mipmap.exam_ended);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.stateText.setText(ExamStateEnum.Ended.getLabel());
            holder.stateText.setTextColor(Color.parseColor("#EB6877"));
        }
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from inflateHolder.
        bindItem((ExamViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The position tag is read before the id is checked; only the container view ever gets
        // this adapter as click listener and a tag in bindItem.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.study_exam_list_item_container:
                if (listener != null) {
                    listener.onExamItemClick(position);
                }
                break;
        }
    }

    /**
     * The exam list is held by reference, and both the item count and bindItem read it directly.
     */
    private List<ExamEntity> exams;

    private OnExamItemClickListener listener;

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
