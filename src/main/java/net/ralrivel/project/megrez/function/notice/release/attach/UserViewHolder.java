/*
 * Holds the views of one individual receiver row: the avatar, name and delete area that
 * UserAdapter fills and listens on.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RoundedImageView;

public class UserViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the adapter that created this holder.
     */
    final UserAdapter adapter;
    RelativeLayout container;
    RoundedImageView avatar;
    TextView nameView;
    LinearLayout deleteView;
    ImageView deleteIcon;

    /**
     * The ids and casts must match notice_choose_receiver_result_user_list_item; container and
     * deleteIcon are looked up but not used by UserAdapter.
     */
    public UserViewHolder(UserAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout)itemView.findViewById(R.id.notice_choose_receiver_result_user_list_item_container);
        avatar = (RoundedImageView)itemView.findViewById(R.id.notice_choose_receiver_result_user_list_item_avatar);
        nameView = (TextView)itemView.findViewById(R.id.notice_choose_receiver_result_user_list_item_name);
        deleteView = (LinearLayout)itemView.findViewById(R.id.notice_choose_receiver_result_user_list_item_delete_llay);
        deleteIcon = (ImageView) itemView.findViewById(R.id.notice_choose_receiver_result_user_list_item_delete);
    }

}
