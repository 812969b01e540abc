/*
 * Looks up an exam card's container, state icon, name and state text once, when the holder is
 * built, and keeps the adapter that created it.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

class ExamViewHolder extends RecyclerView.ViewHolder {
    /**
     * itemView must come from the study_exam_list_item layout, since all four lookups use its ids
     * and cast the results to fixed widget types.
     */
    public ExamViewHolder(ExamListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) itemView.findViewById(R.id.study_exam_list_item_container);
        stateImage = (ImageView) itemView.findViewById(R.id.study_exam_list_item_state_img);
        nameText = (TextView) itemView.findViewById(R.id.study_exam_list_item_name);
        stateText = (TextView) itemView.findViewById(R.id.study_exam_list_item_state_txt);
    }

    /**
     * Set once in the constructor; inflateHolder passes the owning adapter.
     */
    final ExamListAdapter adapter;

    RelativeLayout container;

    ImageView stateImage;

    TextView nameText;

    TextView stateText;
}
