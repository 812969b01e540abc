/*
 * Shows team receivers as checkbox rows and toggles them on tap. Unlike the org lists it has no
 * drill-down arrow and no checkbox drawable swap. A toggle also sets the entity's available flag
 * to the opposite of its checked state before reporting to TeamCheckListener.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

public class TeamReceiverAdapter extends RecyclerView.Adapter<TeamViewHolder> implements View.OnClickListener {
    private Context context;
    private List<NoticeChooseReceiverEntity> receivers;
    private TeamCheckListener listener;

    public TeamReceiverAdapter(Context context, List<NoticeChooseReceiverEntity> receivers, TeamCheckListener listener) {
        this.context = context;
        this.receivers = receivers;
        this.listener = listener;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TeamViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        return new TeamViewHolder(this, LayoutInflater.from(context).inflate(R.layout.notice_choose_receiver_detail_team_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The position is stored as the container's tag so onClick can find the entity.
     */
    public void bindItem(TeamViewHolder holder, int position) {
        NoticeChooseReceiverEntity entity = receivers.get(position);

        holder.container.setOnClickListener(this);
        holder.container.setTag(position);
        holder.nameView.setText(entity.getName());
        holder.numView.setText(String.valueOf(entity.getUserCount()));

        holder.checkBox.setChecked(entity.getIsChecked() == BooleanEnum.True.getValue());
    }

    @Override
    public int getItemCount() {
        // receivers must not be null, because its size is read directly.
        return receivers.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();

        if (v.getId() == R.id.notice_choose_receiver_detail_team_list_item_container) {
            NoticeChooseReceiverEntity entity = receivers.get(pos);
            // Teams with no users cannot be chosen; only a tip is shown.
            if (entity.getUserCount() == 0) {
                Toast.makeText(context, context.getString(R.string.notice_choose_team_receiver_tip), Toast.LENGTH_SHORT).show();
            } else {
                entity.setIsChecked(entity.getIsChecked() == BooleanEnum.True.getValue() ? BooleanEnum.False.getValue() : BooleanEnum.True.getValue());
                // Available is the opposite of checked: checking a team makes it unavailable, and
                // unchecking makes it available again. Example: an unchecked team with 4 users
                // becomes checked and unavailable.
                entity.setIsAvailable(entity.getIsChecked() == BooleanEnum.True.getValue() ? false : true);

                // Only this row is rebound, then the listener receives the new state.
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onItemCheckChanged(pos, entity.getIsChecked() == BooleanEnum.True.getValue() ? true : false);
                }
            }
        }
    }
}
