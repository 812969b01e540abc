/*
 * Binds a list of chat users into a RecyclerView of member rows. Each row shows the session's
 * display name for the user, an inactive marker when the state is not 1, and the user's avatar.
 * Row creation builds a MemberViewHolder, which opens the contact detail screen on tap using this
 * adapter's users list and context.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.util.AppUtils;

public class TeamMemberAdapter extends RecyclerView.Adapter {
    Context context;
    List<User> users;

    public TeamMemberAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's layout_* attributes are not applied.
        View view = View.inflate(context, R.layout.team_list_item_members, null);
        MemberViewHolder holder = new MemberViewHolder(this, view);
        return holder;
    }

    public void bindViewHolder(MemberViewHolder holder, int position) {
        User user = users.get(position);
        holder.nameText.setText(UserSession.getInstance().getDisplayName(user));
        // State 1 hides the inactive label and any other value shows it; both branches set
        // visibility, so recycled rows reset.
        if (user.getState() == 1) {
            holder.inactiveText.setVisibility(View.GONE);
        } else {
            holder.inactiveText.setVisibility(View.VISIBLE);
        }
        AppUtils.loadUserAvatar(context, user, holder.avatar);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns a MemberViewHolder for every view
        // type.
        bindViewHolder((MemberViewHolder) viewHolder, i);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMemberViewHolder(viewGroup, i);
    }
}
