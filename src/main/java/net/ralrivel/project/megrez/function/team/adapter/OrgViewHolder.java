/*
 * Binds one organization row in TeamListAdapter and, on tap, opens that organization's detail as a
 * new page. The tap shows a loading dialog and requests the team detail by the row's organization
 * code. It also adds the row's name to the navigation adapter's page titles right away. The page
 * content arrives later through the TeamDetailHandler owned by this holder, which dismisses the
 * dialog and adds the page. Holder and handler share the adapter's context, organizations,
 * pagesView and team fields.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AppOrganizationEntity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.navigation.NavigationAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class OrgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView teamNameView;
    public TextView memberNumView;

    final TeamListAdapter adapter;

    /**
     * One handler per holder, built with this holder so it can reach the adapter's context,
     * pagesView and team when the response arrives.
     */
    private Handler handler = new TeamDetailHandler(this);

    OrgViewHolder(TeamListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);

        teamNameView = (TextView) itemView.findViewById(R.id.tv_team_name);
        memberNumView = (TextView) itemView.findViewById(R.id.tv_member_num);
    }

    @Override
    public void onClick(View v) {
        // The row's position in the adapter picks the matching entry in adapter.organizations.
        final int index = getPosition();
        String teamCode = adapter.organizations.get(index).getCode();

        // Shown before the request so it covers the wait; TeamDetailHandler dismisses it on any
        // message it receives.
        LoadingDialog.showMessage(adapter.context, adapter.context.getString(R.string.common_loading_dialog));

        Map<String, String> params = new HashMap<String, String>();
        params.put("code", teamCode);
        // 589847 is the value TeamDetailHandler matches on msg.arg1 to recognise this response.
        HttpRequestHelper.request(ApiMethods.TEAM_DETAIL, AppConstants.apiVersion,
                params, handler, 589847, StudyTeamEntity.class);

        NavigationAdapter navigationAdapter = (NavigationAdapter) adapter.pagesView.getNavigationAdapter();
        TextView teamName = (TextView) v.findViewById(R.id.tv_team_name);
        // The title comes from the clicked view's text rather than the list, so it is whatever
        // name the row currently shows.
        navigationAdapter.getPages().add(teamName.getText().toString());
        navigationAdapter.notifyDataSetChanged();
    }
}
