/*
 * Receives the ORGS_DATA response for one org and fills the page OrgListAdapter created for it. A
 * successful reply gives the org's sub-organisations and users; sub-orgs get an isParent flag, and
 * users get userCount 1 and the opened org's code. Each non-empty list gets its own adapter. Both
 * lists' listeners route changes back through the opening adapter's updateSelection, and a failed
 * reply is shown as a toast.
 */
package net.ralrivel.project.megrez.function.choosepeople.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.entity.OrgsDataEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class OrgsDataHandler extends Handler {

    /**
     * 所属适配器
     */
    final OrgListAdapter adapter;

    /**
     * 组织
     */
    final OrgEntity org;

    /**
     * 组织列表
     */
    final RecyclerView orgsView;

    /**
     * 成员列表
     */
    final RecyclerView usersView;

    /**
     * 构造方法
     * @param adapter 所属适配器
     * @param org 所属组织
     * @param orgsView 组织列表
     * @param usersView 成员列表
     */
    OrgsDataHandler(OrgListAdapter adapter, OrgEntity org, RecyclerView orgsView, RecyclerView usersView) {
        this.adapter = adapter;
        this.org = org;
        this.orgsView = orgsView;
        this.usersView = usersView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog from the click is dismissed for any message, before the request code
        // is checked.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589872:
                // arg2 of 0 means success with an OrgsDataEntity in obj; any other value carries
                // an error message string in obj.
                if (msg.arg2 == 0) {
                    OrgsDataEntity data = (OrgsDataEntity) msg.obj;
                    List<OrgEntity> availableOrgs = data.getOrgaList();
                    List<PeopleEntity> availableUsers = data.getUserList();
                    List<OrgEntity> orgs = new ArrayList<OrgEntity>();
                    List<PeopleEntity> users = new ArrayList<PeopleEntity>();
                    if (availableOrgs != null && !availableOrgs.isEmpty()) {
                        for (OrgEntity availableOrg : availableOrgs) {
                            // An org becomes a parent when it has at least one user and its leaf
                            // flag is either the True or the False value, so an org with userCount
                            // 0 shows neither arrow nor show-all.
                            availableOrg.setIsParent((availableOrg.getLeaf() == BooleanEnum.False.getValue() && availableOrg.getUserCount() > 0) || (availableOrg.getLeaf() == BooleanEnum.True.getValue() && availableOrg.getUserCount() > 0) ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
                            orgs.add(availableOrg);
                        }
                    }

                    if (availableUsers != null && !availableUsers.isEmpty()) {
                        for (PeopleEntity availableUser : availableUsers) {
                            // userCount 1 makes updateSelectedCount count each chosen person once.
                            availableUser.setUserCount(1);
                            // The opened org's code replaces the person's own code;
                            // updateSelection relies on it to drop these people when that org is
                            // checked or unchecked.
                            availableUser.setCode(org.getCode());
                            users.add(availableUser);
                        }
                    }

                    // An empty sub-org or user list leaves that RecyclerView without an adapter.
                    if (orgs != null && !orgs.isEmpty()) {
                        // selectedCount is passed as a snapshot; the label is recomputed from
                        // result on every selection change anyway.
                        OrgListAdapter orgAdapter = new OrgListAdapter(adapter.context, adapter.pagesView, orgs, new OrgCheckedListener(this, orgs), adapter.countText, adapter.selectedCount, adapter.result);
                        orgsView.setAdapter(orgAdapter);
                    }

                    if (users != null && !users.isEmpty()) {
                        // Members go into a ChoosePeopleMemberAdapter whose clicks update the
                        // shared result through PeopleCheckedListener.
                        ChoosePeopleMemberAdapter usersAdapter = new ChoosePeopleMemberAdapter(adapter.context, users, new PeopleCheckedListener(this, users));
                        usersView.setAdapter(usersAdapter);
                    }
                } else {
                    String message = (String) msg.obj;
                    Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
