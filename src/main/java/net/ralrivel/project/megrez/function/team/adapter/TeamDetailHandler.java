/*
 * Handles the team-detail response started by OrgViewHolder.onClick and appends a page to the
 * shared adapter's pages view. It dismisses the loading dialog first. For the matched request it
 * either shows the error text in a toast or stores the StudyTeamEntity on the adapter. A team with
 * no child organizations and no users gets a no-data page. Otherwise the page holds two lists:
 * child organizations in a new TeamListAdapter, whose rows can drill down again through the same
 * flow, and users in a TeamMemberAdapter.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.AppOrganizationEntity;
import net.ralrivel.project.megrez.entity.StudyTeamEntity;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

class TeamDetailHandler extends Handler {

    final OrgViewHolder holder;

    TeamDetailHandler(OrgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed before the switch, so the dialog closes for every message, including failures
        // and unmatched ones.
        LoadingDialog.dismissLoading();

        super.handleMessage(msg);
        switch (msg.arg1) {
            case 589847: {
                // A nonzero arg2 marks a failed request, and obj then holds the error text.
                if (msg.arg2 != 0) {
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(holder.adapter.context, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // Stored on the shared adapter, so each successful response replaces the team
                    // from any earlier tap.
                    holder.adapter.team = (StudyTeamEntity) msg.obj;
                    // Both lists must be empty for the no-data page; for example, zero
                    // organizations but three users still builds the list page, with an empty
                    // organization list.
                    if ((null == holder.adapter.team.getOrgaList() || holder.adapter.team.getOrgaList().isEmpty())
                            && holder.adapter.team.getUserList().isEmpty()) {
                        RelativeLayout rootView = (RelativeLayout) View.inflate(holder.adapter.context, R.layout.layout_no_data, null);
                        // Index getPageCount() places the new page after the last existing one.
                        holder.adapter.pagesView.addPage(rootView, holder.adapter.pagesView.getPageCount());
                    } else {
                        ScrollView rootView = (ScrollView) View.inflate(holder.adapter.context,
                                R.layout.default_navigation_pages_view_content, null);
                        RecyclerView parentsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_parent);
                        parentsRecyclerView.setLayoutManager(new MeasuredLinearLayoutManager(parentsRecyclerView.getContext()));
                        // Copies only name, user count, code and leaf into fresh entities, so the
                        // child adapter never holds the response's own objects.
                        List<AppOrganizationEntity> children = new ArrayList<AppOrganizationEntity>();
                        List<AppOrganizationEntity> orgaList = holder.adapter.team.getOrgaList();
                        if (null != orgaList && !orgaList.isEmpty()) {
                            for (AppOrganizationEntity organizationEntity : orgaList) {
                                AppOrganizationEntity entity = new AppOrganizationEntity();
                                entity.setName(organizationEntity.getName());
                                entity.setUserCount(organizationEntity.getUserCount());
                                entity.setCode(organizationEntity.getCode());
                                entity.setLeaf(organizationEntity.getLeaf());
                                ;children.add(entity);
                            }

                        }
                        // The child adapter shares this adapter's pagesView, so tapping one of its
                        // rows adds a further page to the same view.
                        parentsRecyclerView.setAdapter(new TeamListAdapter(holder.adapter.context,
                                holder.adapter.pagesView, children));

                        RecyclerView childrenRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_members);
                        childrenRecyclerView.setLayoutManager(new MeasuredLinearLayoutManager(holder.adapter.context));

                        childrenRecyclerView.setAdapter(new TeamMemberAdapter(holder.adapter.context, holder.adapter.team.getUserList()));
                        holder.adapter.pagesView.addPage(rootView, holder.adapter.pagesView.getPageCount());

                    }
                }
                break;
            }

            default:
                break;
        }
    }
}
