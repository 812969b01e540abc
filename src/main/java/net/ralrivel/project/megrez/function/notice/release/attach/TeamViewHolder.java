/*
 * Holds the views of one team row, looked up once from the team list item layout when the holder
 * is built.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    final TeamReceiverAdapter adapter;

    RelativeLayout container;
    CheckBox checkBox;
    TextView nameView;
    TextView numView;

    public TeamViewHolder(TeamReceiverAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each view is cast to the type the layout must use for that id; TeamReceiverAdapter's
        // click handling compares against this container's id.
        this.container = (RelativeLayout) itemView.findViewById(R.id.notice_choose_receiver_detail_team_list_item_container);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.notice_choose_receiver_detail_team_list_item_CheckBox);
        this.nameView = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_team_list_item_name);
        this.numView = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_team_list_item_num);
    }
}
