/*
 * Looks up a homework row's views once, when the holder is created, so HomeworkListAdapter can
 * bind data without searching the layout again. The adapter field ties the holder to the adapter
 * that created it.
 */
package net.ralrivel.project.megrez.function.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

class HomeworkViewHolder extends RecyclerView.ViewHolder {
    final HomeworkListAdapter adapter;
    TextView courseNameView;
    TextView conditionView;
    TextView promptView;
    private RelativeLayout relyLayout;
    /**
     * Row container that HomeworkListAdapter tags with the position and listens to for clicks.
     */
    LinearLayout linearLayout;

    public HomeworkViewHolder(HomeworkListAdapter listAdapter, View itemView) {
        super(itemView);
        this.adapter = listAdapter;
        courseNameView = (TextView) itemView.findViewById(R.id.homework_course_name);
        conditionView = (TextView) itemView.findViewById(R.id.homework_course_condition);
        promptView = (TextView) itemView.findViewById(R.id.homework_prompt_message);
        relyLayout =(RelativeLayout) itemView.findViewById(R.id.homework_rely);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.recycler_linear);

    }
}
