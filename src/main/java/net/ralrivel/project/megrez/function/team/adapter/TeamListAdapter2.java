/*
 * Backs an AdapterView list of study teams. Each row shows a team's name and member count, and
 * clicking a row starts ActivityGroupDetail for that team. Rows are reused through a
 * TeamItemHolder kept in the view's tag. Mode 2 hides the member count; the two-argument
 * constructor leaves mode at 0, so counts stay visible.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AppTeamEntity;
import net.ralrivel.project.megrez.function.team.ActivityGroupDetail;

public class TeamListAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private List<AppTeamEntity> teams;
    /**
     * Display mode; only the value 2 changes rendering, by hiding the member count.
     */
    private int mode;

    public TeamListAdapter2(Context context, List<AppTeamEntity> teams) {
        this.context = context;
        this.teams = teams;
    }

    public TeamListAdapter2(Context context, List<AppTeamEntity> teams, int mode) {
        this.context = context;
        this.teams = teams;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Reads the list given at construction on every call, so the row count follows that list's
        // current size.
        return teams.size();
    }

    @Override
    public Object getItem(int position) {
        return teams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a team.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppTeamEntity team = teams.get(position);
        TeamItemHolder holder;
        // A recycled view without a holder tag is inflated anew instead of being cast, so every
        // row ends up with a TeamItemHolder.
        if (convertView == null || (TeamItemHolder) convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.study_group_item, null);
            holder = new TeamItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_study_group_name);
            holder.memberNumView = (TextView) convertView.findViewById(R.id.tv_member_num);
            convertView.setTag(holder);
        } else {
            holder = (TeamItemHolder) convertView.getTag();
        }

        // Only mode 2 touches visibility; other modes leave the count view as the layout or
        // earlier use left it.
        if (mode == 2) {
            holder.memberNumView.setVisibility(View.GONE);
        }

        holder.nameView.setText(team.getName());
        // The count text is set even in mode 2, where the view is hidden.
        holder.memberNumView.setText(String.valueOf(team.getMemberCount()));

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row opens the tapped team's detail; the extra keys are the ones ActivityGroupDetail
        // reads.
        Intent intent = new Intent(context, ActivityGroupDetail.class);
        intent.putExtra("TeamID", teams.get(position).getId());
        intent.putExtra("TeamName", teams.get(position).getName());
        context.startActivity(intent);
    }
}
