/*
 * Holds one receiver row's container, checkbox, name and rounded avatar views, found once at
 * creation from the member list item layout. ReceiverAdapter fills them on each bind and uses the
 * container as the tap target, with the row position in its tag.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

public class ReceiverViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout container;
    CheckBox checkBox;
    TextView nameView;
    RoundedImageView avatar;

    final ReceiverAdapter adapter;

    public ReceiverViewHolder(ReceiverAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        container = (RelativeLayout) itemView.findViewById(R.id.notice_choose_receiver_detail_member_list_item_container);
        checkBox = (CheckBox) itemView.findViewById(R.id.notice_choose_receiver_detail_member_list_item_CheckBox);
        avatar = (RoundedImageView) itemView.findViewById(R.id.notice_choose_receiver_detail_member_list_item_avatar);
        nameView = (TextView) itemView.findViewById(R.id.notice_choose_receiver_detail_member_list_item_name);
    }
}
