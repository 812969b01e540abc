/*
 * Runs when an organization-data request reports back, and turns the returned org and user lists
 * into two RecyclerViews inside a newly inflated page, which is then pushed onto the activity's
 * navigation view. Before display, each org and user is marked checked or not against the static
 * selection held by ChoosePeopleOrgActivity, so earlier choices still show when the screen is
 * entered again. Checkbox taps go back through OrgCheckListener and PeopleCheckListener into the
 * activity's updateSelection, which owns the running selection; this handler only builds the
 * starting state. When arg2 is nonzero, msg.obj is taken as an error string and shown as a toast.
 */
package net.ralrivel.project.megrez.function.choosepeople;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.entity.OrgEntity;
import net.ralrivel.project.megrez.entity.OrgsDataEntity;
import net.ralrivel.project.megrez.entity.PeopleEntity;
import net.ralrivel.project.megrez.function.choosepeople.adapter.ChoosePeopleMemberAdapter;
import net.ralrivel.project.megrez.function.choosepeople.adapter.OrgListAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

/**
 * 选择组织、成员Handler
 */
class ChoosePeopleOrgHandler extends Handler {
    /**
     * The check listeners reach the activity through this field, so it must stay set for as long
     * as the adapters can report taps.
     */
    final ChoosePeopleOrgActivity activity;

    ChoosePeopleOrgHandler(ChoosePeopleOrgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, before the arg1 switch, so an unknown
        // code or a failed request still clears it.
        LoadingDialog.dismissLoading();
        // arg1 carries the request code, and codes other than 589864 fall through with no effect.
        // arg2 of 0 means success with an OrgsDataEntity in obj.
        switch (msg.arg1) {
            case 589864:
                if (msg.arg2 == 0) {
                    // The label is set from activity.count before the lists are built.
                    // updateSelectedCount at the end refreshes it again from the activity's state.
                    activity.countText.setText("已选择" + activity.count + "人");
                    OrgsDataEntity orgData = (OrgsDataEntity) msg.obj;
                    //获取数据
                    List<OrgEntity> orgsEntityList = orgData.getOrgaList();
                    List<PeopleEntity> userEntityList = orgData.getUserList();
                    //定义数据源
                    List<OrgEntity> orgs = new ArrayList<>();
                    List<PeopleEntity> users = new ArrayList<>();
                    // A fresh page is inflated for each response, so every level gets its own
                    // orgList and userList views, and the activity fields are overwritten to point
                    // at the newest page.
                    ScrollView content = (ScrollView) activity.getLayoutInflater().inflate(R.layout.choose_people_navigation_pages_view_content, null);
                    activity.orgList = (RecyclerView) content.findViewById(R.id.rv_orgs);
                    MeasuredLinearLayoutManager linearLayoutManager = new MeasuredLinearLayoutManager(activity.orgList.getContext());
                    activity.orgList.setLayoutManager(linearLayoutManager);
                    activity.userList = (RecyclerView) content.findViewById(R.id.rv_members);
                    MeasuredLinearLayoutManager linearLayoutManager1 = new MeasuredLinearLayoutManager(activity.userList.getContext());
                    activity.userList.setLayoutManager(linearLayoutManager1);
                    //获取历史结果，为已选状态
                    boolean hasOrg = false;
                    // hasOrg is true when the saved selection already holds any organization. It
                    // then decides, for every org below, whether matching is done against saved
                    // orgs or against saved people.
                    ArrayList<OrgEntity> orgEntityList = ChoosePeopleOrgActivity.selection.getOrgs();
                    if (orgEntityList != null && !orgEntityList.isEmpty()) {
                        hasOrg = true;
                    }
                    boolean hasPeople = false;
                    if (orgsEntityList != null && !orgsEntityList.isEmpty()) {
                        ArrayList<PeopleEntity> usersHistory = ChoosePeopleOrgActivity.selection.getPeople();
                        for (OrgEntity orgEntity : orgsEntityList) {
                            // isParent becomes True when the leaf flag is either the True or the
                            // False value and userCount is above 0. For example, leaf True with 3
                            // users gives True, and leaf False with 0 users gives False.
                            orgEntity.setIsParent(
                                    (orgEntity.getLeaf() == BooleanEnum.False.getValue() && orgEntity.getUserCount() > 0)
                                    ||
                                    (orgEntity.getLeaf() == BooleanEnum.True.getValue() && orgEntity.getUserCount() > 0)
                                            ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue()
                            );
                            // When orgs were saved, an org is preselected by equals against the
                            // saved org list. A preselected org is also marked unavailable.
                            if (hasOrg) {
                                if (orgEntityList != null && !orgEntityList.isEmpty() && orgEntityList.contains(orgEntity)) {
                                    orgEntity.setIsChecked(BooleanEnum.True.getValue());
                                    orgEntity.setIsAvailable(false);
                                }
                            } else if (!hasOrg) {
                                hasPeople = false;
                                if (usersHistory != null && !usersHistory.isEmpty()) {
                                    for (PeopleEntity userEntity : usersHistory) {
                                        // The loop keeps scanning after a match. The ternary only
                                        // moves hasPeople from false to true, never back.
                                        hasPeople = orgEntity.getCode().equals(userEntity.getCode()) ? true : hasPeople;
                                    }
                                    if (hasPeople) {
                                        orgEntity.setIsChecked(BooleanEnum.True.getValue());
                                        orgEntity.setIsAvailable(false);
                                    }
                                }
                            }
                            orgs.add(orgEntity);
                        }
                    }
                    //获取历史结果，为已选状态
                    ArrayList<PeopleEntity> usersHistory = ChoosePeopleOrgActivity.selection.getPeople();
                    hasPeople = false;
                    if (usersHistory != null && !usersHistory.isEmpty()) {
                        hasPeople = true;
                    }
                    if (userEntityList != null && !userEntityList.isEmpty()) {
                        for (PeopleEntity userEntity : userEntityList) {
                            // Each user gets a userCount of 1 and the current org's code. That is
                            // the code the org loop above compares saved people against.
                            userEntity.setUserCount(1);
                            userEntity.setCode(activity.orgCode);
                            if (hasPeople) {
                                // Matching uses PeopleEntity equals. A user not in the saved list
                                // is set to False explicitly rather than keeping whatever flag the
                                // entity held.
                                if (usersHistory != null && !usersHistory.isEmpty() && usersHistory.contains(userEntity)){
                                    userEntity.setIsChecked(BooleanEnum.True.getValue());
                                }else {
                                    userEntity.setIsChecked(BooleanEnum.False.getValue());
                                }
                            } else {
                                userEntity.setIsChecked(BooleanEnum.False.getValue());
                            }
                            users.add(userEntity);
                        }
                    }
                    // Adapters are created only for non-empty lists. With no orgs or no users,
                    // that RecyclerView is left without an adapter.
                    if (orgs != null && !orgs.isEmpty()) {
                        // OrgListAdapter receives the count view, the current count and the shared
                        // static selection directly, along with a listener bound to the same orgs
                        // list it displays.
                        activity.orgAdapter = new OrgListAdapter(activity, activity.navigationView, orgs, new OrgCheckListener(this, orgs), activity.countText, activity.count, ChoosePeopleOrgActivity.selection);
                        activity.orgList.setAdapter(activity.orgAdapter);
                    }

                    if (users != null && !users.isEmpty()) {
                        activity.userAdapter = new ChoosePeopleMemberAdapter(activity, users, new PeopleCheckListener(this, users));
                        activity.userList.setAdapter(activity.userAdapter);
                    }

                    // The page is added only after both adapters are attached, and the header
                    // count is then refreshed from the activity.
                    activity.navigationView.addPage(content, 1);
                    activity.updateSelectedCount();
                } else {
                    // On failure, obj is cast to String and shown as a short toast, and no page is
                    // added.
                    String errorStr = (String) msg.obj;
                    Toast.makeText(activity, errorStr, Toast.LENGTH_SHORT).show();
                }

                return;
        }
    }

}
