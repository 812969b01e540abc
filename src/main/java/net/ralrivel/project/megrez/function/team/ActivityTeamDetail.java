/*
 * Shows the user's team organizations under a navigation bar, with a search bar that opens
 * SearchActivity with search type 4. The navigation bar gets two titles, the tenant's organization
 * name and the user's own organization name, with the second selected. onCreate sends a
 * teamOrganizations request with the user's organization code and the user id as "ignoreUserId".
 * The TeamDetailHandler field, which is bound to this activity, receives the result parsed as
 * StudyTeamEntity.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.navigation.NavigationAdapter;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.entity.AppOrganizationEntity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.common.SearchActivity;
import net.ralrivel.project.megrez.function.team.adapter.TeamListAdapter;
import net.ralrivel.project.megrez.function.team.adapter.TeamMemberAdapter;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.NavigationPagesView;

/**
 * 团队详情
 */
public class ActivityTeamDetail extends SubFragmentActivity implements View.OnClickListener {
    RecyclerView titleRecycler;
    TeamListAdapter organizationAdapter;
    TeamMemberAdapter memberAdapter;
    RecyclerView memberRecycler;
    
	NavigationPagesView pagesView;
	private NavigationAdapter pagesAdapter;
	/**
	 * Index 0 holds the tenant's organization name and index 1 the user's organization name;
	 * selectItem below refers to these positions.
	 */
	private List<String> tabTitles;
	
    List<AppOrganizationEntity> organizations;
    private Handler handler = new TeamDetailHandler(this);
    private RelativeLayout searchLayout;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.team_detail_search_rel) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("search_type", 4);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);

        pagesView = (NavigationPagesView) findViewById(R.id.npv_title);
        // The title is the tenant's primary organization alias, not the user's organization name
        // that the other screens use.
        setTitleText(TenantResources.getInstance().getOrgAliasPrimary());

        searchLayout = (RelativeLayout) findViewById(R.id.team_detail_search_rel);
        searchLayout.setOnClickListener(this);

        String tenantName = TenantResources.getInstance().getOrgName();
        // Requires sessionManager to have a current user; the user is read here and again below
        // without a null check.
        String className = sessionManager.getCurrentUser().getOrgaName();
        tabTitles = new ArrayList<String>();
        tabTitles.add(tenantName);
        tabTitles.add(className);

        pagesAdapter = new NavigationAdapter(pagesView.getContext(), tabTitles);
        // Marks index 1, the user's organization, as the selected title before the adapter is
        // attached.
        pagesAdapter.selectItem(1);
        pagesView.setNavigationAdapter(pagesAdapter);
        pagesView.addPage(new LinearLayout(this),0);

        String userId = sessionManager.getCurrentUser().getUserId();
        String orgCode = sessionManager.getCurrentUser().getOrgaCode();

        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));

        Map<String, String> map = new HashMap<String, String>();
        // The request sends the user's organization code as "code" and the user id as
        // "ignoreUserId".
        map.put("ignoreUserId", userId);
        map.put("code", orgCode);
        LoadingDialog.showMessage(this, getString(R.string.common_loading_dialog));
        // The result arrives asynchronously on handler; onCreate only starts the request and does
        // not fill the recyclers.
        HttpRequestHelper.request(ApiMethods.teamOrganizations, AppConstants.apiVersion, map, handler,
                589847, StudyTeamEntity.class);

    }
}
