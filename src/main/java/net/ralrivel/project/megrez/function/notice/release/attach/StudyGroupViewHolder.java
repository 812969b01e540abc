/*
 * Holds the views of one study group member row that StudyGroupAdapter binds and clicks.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

class StudyGroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the adapter that created this holder.
     */
    final StudyGroupAdapter adapter;
    RelativeLayout container;
    CheckBox checkBox;
    RoundedImageView avatar;
    TextView nameView;

    /**
     * The ids and casts must match notice_choose_receiver_study_group_list_item.
     */
    public StudyGroupViewHolder(StudyGroupAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout)itemView.findViewById(R.id.notice_choose_receiver_study_group_list_item_container);
        checkBox = (CheckBox) itemView.findViewById(R.id.notice_choose_receiver_study_group_list_item_CheckBox);
        avatar = (RoundedImageView)itemView.findViewById(R.id.notice_choose_receiver_study_group_list_item_avatar);
        nameView = (TextView)itemView.findViewById(R.id.notice_choose_receiver_study_group_list_item_name);
    }

}
