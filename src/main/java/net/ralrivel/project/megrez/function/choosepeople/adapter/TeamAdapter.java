/*
 * Shows teams as rows with a name and a checkbox, and toggles a team's checked flag when its row
 * is tapped. The adapter itself is the click listener for every row, and it finds the tapped team
 * through the position stored as the row's tag. A team with no users cannot be toggled; a toast is
 * shown instead. After a toggle, isAvailable is set to the opposite of the checked flag, the row
 * is rebound and the listener gets the new state.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.TeamEntity;

public class TeamAdapter extends RecyclerView.Adapter<TeamViewHolder> implements View.OnClickListener {

    /**
     * The caller's list, kept by reference: onClick changes its entities in place, and
     * getItemCount reads its current size.
     */
    private List<TeamEntity> teamList;

    private Context context;

    private TeamCheckedListener listener;

    public TeamAdapter(Context c, List<TeamEntity> teamList, TeamCheckedListener listener){

        this.context = c;
        this.teamList = teamList;
        this.listener = listener;

    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {

        bindItemView(holder, position);

    }

    @Override
    public int getItemCount() {

        return teamList.size();

    }

    public TeamViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // The false flag inflates the row with the parent's layout params but does not attach it,
        // because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(this.context).inflate(R.layout.choose_people_team_list_item, parent, false);

        return new TeamViewHolder(this, v);

    }

    public void bindItemView(TeamViewHolder holder, final int position) {

        final TeamEntity entity = this.teamList.get(position);

        holder.container.setOnClickListener(this);
        // The tag is reset on every bind, so a recycled holder always carries its current position
        // for the shared onClick.
        holder.container.setTag(position);
        holder.nameText.setText(entity.getName());

        holder.checkBox.setChecked(entity.getIsChecked() == BooleanEnum.True.getValue());

    }

    @Override
    public void onClick(View view) {

        int pos = (Integer)view.getTag();
        if(view.getId() == R.id.choose_people_team_list_item_container){
            TeamEntity team = this.teamList.get(pos);
            // Teams with zero users are refused before anything changes, so neither the flag, the
            // row nor the listener is touched.
            if(team.getUserCount() == 0){

                Toast.makeText(this.context, this.context.getString(R.string.notice_choose_team_receiver_tip), Toast.LENGTH_SHORT).show();
                return;

            }
            team.setIsChecked(team.getIsChecked() == BooleanEnum.True.getValue() ?  BooleanEnum.False.getValue() : BooleanEnum.True.getValue());
            // Checking a team marks it unavailable and unchecking marks it available again.
            team.setIsAvailable((team.getIsChecked() == BooleanEnum.True.getValue() ? false : true));
            // Rebinding the row is what makes the checkbox show the flag just flipped, since the
            // checkbox is set only in bindItemView.
            this.notifyItemChanged(pos);
            if(listener != null){

                listener.onItemChecked(pos, team.getIsChecked() == BooleanEnum.True.getValue() ? true : false );

            }
        }

    }
}
