/*
 * Holds the views of one org/team receiver row that OrgTeamAdapter binds; the delete area is the
 * click target.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class OrgTeamViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the adapter that created this holder.
     */
    final OrgTeamAdapter adapter;
    RelativeLayout container;
    TextView nameView;
    TextView numView;
    LinearLayout deleteView;
    ImageView deleteIcon;

    /**
     * The ids belong to notice_choose_receiver_result_org_team_list_item, and each cast must match
     * that layout's view types. container and deleteIcon are looked up but not used by
     * OrgTeamAdapter.
     */
    public OrgTeamViewHolder(OrgTeamAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout)itemView.findViewById(R.id.notice_choose_receiver_result_org_team_list_item_container);
        nameView = (TextView)itemView.findViewById(R.id.notice_choose_receiver_result_org_team_list_item_name);
        numView = (TextView)itemView.findViewById(R.id.notice_choose_receiver_result_org_team_list_item_num);
        deleteView = (LinearLayout)itemView.findViewById(R.id.notice_choose_receiver_result_org_team_list_item_delete_llay);
        deleteIcon = (ImageView) itemView.findViewById(R.id.notice_choose_receiver_result_org_team_list_item_delete);
    }

}
