/*
 * Main-thread handler for the team detail result that builds the organization page of the paged
 * view. With no organizations it adds a no-data page. Otherwise it inflates a scroll view holding
 * two recycler views, fills one with copies of the organizations and the other with the team
 * members, and adds that page. The recyclers and adapters are kept in fields on the activity.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AppOrganizationEntity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrez.function.team.adapter.TeamListAdapter;
import net.ralrivel.project.megrez.function.team.adapter.TeamMemberAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

class TeamDetailHandler extends Handler {
    final ActivityTeamDetail activity;

    TeamDetailHandler(ActivityTeamDetail activityteamdetail) {
        activity = activityteamdetail;
    }

    public void handleMessage(Message message) {
        // The loading dialog closes for every message, before the code is checked.
        LoadingDialog.dismissLoading();
        super.handleMessage(message);
        switch (message.arg1) {
            default:
                return;

            // A nonzero arg2 means failure and obj holds the error text; zero falls through, with
            // obj holding the StudyTeamEntity.
            case 589847:
                if (message.arg2 != 0) {
                    Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        StudyTeamEntity studyteamentity = (StudyTeamEntity) message.obj;
        // With no organizations, only the no-data page is added and the member list is not built.
        if (studyteamentity.getOrgaList().isEmpty()) {
            RelativeLayout relativelayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_no_data, null);
            activity.pagesView.addPage(relativelayout, 1);
            return;
        }
        ScrollView scrollview = (ScrollView) activity.getLayoutInflater().inflate(R.layout.default_navigation_pages_view_content, null);
        activity.titleRecycler = (RecyclerView) scrollview.findViewById(R.id.rv_parent);
        // Each recycler gets its own layout manager, because a RecyclerView layout manager cannot
        // be attached to two recyclers.
        MeasuredLinearLayoutManager measuredlinearlayoutmanager = new MeasuredLinearLayoutManager(activity.titleRecycler.getContext());
        activity.titleRecycler.setLayoutManager(measuredlinearlayoutmanager);
        activity.organizations = new ArrayList();
        List list = studyteamentity.getOrgaList();
        if (list != null && !list.isEmpty()) {
            AppOrganizationEntity appOrganizationEntity;
            // Each organization is copied into a new entity carrying only name, user count and
            // code, and the copy is added in the loop's update step.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); activity.organizations.add(appOrganizationEntity)) {
                AppOrganizationEntity appOrganizationEntity1 = (AppOrganizationEntity) iterator.next();
                appOrganizationEntity = new AppOrganizationEntity();
                appOrganizationEntity.setName(appOrganizationEntity1.getName());
                appOrganizationEntity.setUserCount(appOrganizationEntity1.getUserCount());
                appOrganizationEntity.setCode(appOrganizationEntity1.getCode());
            }

        }
        // The organization adapter also receives pagesView, the same paged view this page is added
        // to.
        activity.organizationAdapter = new TeamListAdapter(activity.titleRecycler.getContext(), activity.pagesView, activity.organizations);
        activity.titleRecycler.setAdapter(activity.organizationAdapter);
        activity.memberRecycler = (RecyclerView) scrollview.findViewById(R.id.rv_members);
        MeasuredLinearLayoutManager measuredlinearlayoutmanager1 = new MeasuredLinearLayoutManager(activity.memberRecycler.getContext());
        activity.memberRecycler.setLayoutManager(measuredlinearlayoutmanager1);
        // Members are passed straight from the response's user list, without copying.
        activity.memberAdapter = new TeamMemberAdapter(activity, studyteamentity.getUserList());
        activity.memberRecycler.setAdapter(activity.memberAdapter);
        // Both outcomes add their page at index 1 of pagesView.
        activity.pagesView.addPage(scrollview, 1);
    }
}
