/*
 * Holds the name, avatar and inactive label of one team member row. A tap anywhere on the row
 * opens the contact detail screen for the member at the holder's position in TeamMemberAdapter's
 * users list.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.team.ActivityContactDetail;

public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final TeamMemberAdapter adapter;
    public TextView nameText;
    public ImageView avatar;
    public TextView inactiveText;

    MemberViewHolder(TeamMemberAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        nameText = (TextView) itemView.findViewById(R.id.tv_member_name);
        avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        inactiveText = (TextView) itemView.findViewById(R.id.team_inactive_tv);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityContactDetail.class);
        intent.putExtra("search_type", 4);
        // getPosition gives the holder's current position, used as an index into adapter.users, so
        // that list must not change without notifying the adapter.
        intent.putExtra("username", adapter.users.get(getPosition()).getUsername());

        adapter.context.startActivity(intent);
    }
}
