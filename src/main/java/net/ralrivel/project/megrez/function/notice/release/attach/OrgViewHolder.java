/*
 * Holds the views of one org row, found once when the holder is built so that binding needs no
 * further layout lookups.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class OrgViewHolder extends RecyclerView.ViewHolder {
    final OrgReceiverAdapter adapter;

    RelativeLayout container;
    CheckBox checkBox;
    TextView nameView;
    TextView numView;
    LinearLayout arrowParent;
    ImageView arrow;

    public OrgViewHolder(OrgReceiverAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each view is cast to the type the row layout must declare for that id; a different type
        // fails here with a ClassCastException.
        this.container = (RelativeLayout) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_container);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_CheckBox);
        this.nameView = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_name);
        this.numView = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_num);
        // arrowParent, not arrow, is the view OrgReceiverAdapter gives a click listener and whose
        // visibility it changes.
        this.arrowParent = (LinearLayout) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_arrow_parent);
        this.arrow = (ImageView) itemView.findViewById(R.id.notice_choose_receiver_detail_org_list_item_arrow);
    }
}
