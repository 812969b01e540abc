/*
 * Shows a list of organizations in a RecyclerView, one team_list_item_team row per entry holding
 * its name. Creation and binding go through createOrgViewHolder and bindViewHolder, so every view
 * type gets an OrgViewHolder. The context, pages view and list passed in are kept by reference.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AppOrganizationEntity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;

public class TeamListAdapter extends RecyclerView.Adapter {
    Context context;
    List<AppOrganizationEntity> organizations;
    StudyTeamEntity team;
    NavigationPagesView pagesView;

    public TeamListAdapter(Context context, NavigationPagesView pagesView,
                           List<AppOrganizationEntity> organizations) {
        this.context = context;
        this.organizations = organizations;
        this.pagesView = pagesView;
    }

    public OrgViewHolder createOrgViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's layout_* attributes are not applied.
        View view = View.inflate(context, R.layout.team_list_item_team, null);
        OrgViewHolder holder = new OrgViewHolder(this, view);
        return holder;
    }

    public void bindViewHolder(OrgViewHolder holder, int position) {
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.teamNameView.setText("" + organizations.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return organizations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns an OrgViewHolder for every view type.
        bindViewHolder((OrgViewHolder)viewHolder, i);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createOrgViewHolder(viewGroup, i);
    }
}
