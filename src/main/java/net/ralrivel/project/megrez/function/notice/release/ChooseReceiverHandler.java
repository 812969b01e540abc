/*
 * Handles the reply to the receiver request sent by copyNoticeChooseReceiverActivity. It turns the
 * server's organization, user and team lists into NoticeChooseReceiverEntity rows for three
 * adapters. It writes straight into the activity's package-visible fields, so it has to run after
 * onCreate has found navigationView and selectedCountText. Rows already in
 * checkedNoticeReceiverList are marked checked as they are built. Each adapter gets a listener
 * that sends check changes back to the activity's updateSelection. The built page is then added to
 * the navigation view, and the selected count is recomputed last.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverOrgsEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverTeamsEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.OrgReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.TeamReceiverAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

class ChooseReceiverHandler extends Handler {
    /**
     * The three check listeners reach updateSelection through this field, and the handler keeps a
     * strong reference to the activity for as long as it lives.
     */
    final copyNoticeChooseReceiverActivity activity;

    ChooseReceiverHandler(copyNoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog shown by requestReceivers is closed before the request code is
        // checked, so it closes on success, on failure and on unknown codes alike.
        LoadingDialog.dismissLoading();

        // 589864 is the request code passed to HttpRequestHelper.request in
        // requestReceivers. Any other value is ignored.
        switch (msg.arg1) {
            case 589864://    获取接收人
                // An arg2 of 0 means msg.obj holds a NoticeReceiverDataEntity; any other value
                // means msg.obj is read as an error string instead.
                if (msg.arg2 == 0) {//成功
                    // This shows the count stored before the reply; refreshSelectedCount at the
                    // end of this branch replaces it with the recomputed total.
                    activity.selectedCountText.setText("已选择" + activity.selectedCount + "人");
                    //获取成功
                    NoticeReceiverDataEntity receiverDataEntity = (NoticeReceiverDataEntity) msg.obj;
                    List<NoticeReceiverOrgsEntity> orgaListFromServer = receiverDataEntity.getOrgaList();
                    List<NoticeReceiverUsersEntity> userListFromServer = receiverDataEntity.getUserList();
                    List<NoticeReceiverTeamsEntity> teamListFromServer = receiverDataEntity.getTeamList();
                    List<NoticeChooseReceiverEntity> orgList = new ArrayList<NoticeChooseReceiverEntity>();
                    List<NoticeChooseReceiverEntity> userList = new ArrayList<NoticeChooseReceiverEntity>();
                    List<NoticeChooseReceiverEntity> teamList = new ArrayList<NoticeChooseReceiverEntity>();

                    // The inflated page has no parent yet and only becomes visible when addPage
                    // inserts it at the end of this branch.
                    ScrollView viewContent = (ScrollView) activity.getLayoutInflater().inflate(R.layout.notice_choose_receiver_navigation_pages_view_content, null);
                    activity.orgRecycler = (RecyclerView) viewContent.findViewById(R.id.rv_orgs);
                    // A layout manager can belong to only one RecyclerView, so the org list and
                    // the member list each build their own.
                    final MeasuredLinearLayoutManager inOrgAccess = new MeasuredLinearLayoutManager(activity.orgRecycler.getContext());
                    activity.orgRecycler.setLayoutManager(inOrgAccess);

                    activity.memberRecycler = (RecyclerView) viewContent.findViewById(R.id.rv_members);
                    final MeasuredLinearLayoutManager inOrgNoticeAccess = new MeasuredLinearLayoutManager(activity.memberRecycler.getContext());
                    activity.memberRecycler.setLayoutManager(inOrgNoticeAccess);

                    //是否已有选中的接收人，有则需要更新选中状态
                    boolean isNeedUpdateChecked = activity.checkedNoticeReceiverList != null
                            && !activity.checkedNoticeReceiverList.isEmpty();
                    /*
                     * 根据服务端返回来的列表，封装本地适配器所需要使用的列表--开始
                     * **/
                    if (orgaListFromServer != null && !orgaListFromServer.isEmpty()) {
                        // Each server org becomes one row, carrying its id, code, name and user
                        // count, and rows keep the server's order.
                        for (NoticeReceiverOrgsEntity orgaItemFromServer : orgaListFromServer) {
                            NoticeChooseReceiverEntity org = new NoticeChooseReceiverEntity();
                            org.setId(orgaItemFromServer.getId());
                            org.setOrgCode(orgaItemFromServer.getCode());
                            org.setName(orgaItemFromServer.getName());
                            org.setUserCount(orgaItemFromServer.getUserCount());
                            // isParent is True only when userCount is above 0 and leaf equals
                            // either BooleanEnum value; for example, leaf True with 5 users gives
                            // True, while any leaf with 0 users gives False.
                            org.setIsParent((orgaItemFromServer.getLeaf() == BooleanEnum.False.getValue()
                                    && orgaItemFromServer.getUserCount() > 0) || (orgaItemFromServer.getLeaf() == BooleanEnum.True.getValue()
                                    && orgaItemFromServer.getUserCount() > 0) ?
                                    BooleanEnum.True.getValue() : BooleanEnum.False.getValue());

                            org.setReceiveType(NoticeReceiveTypeEnum.Org.getValue());
                            //如果带有之前的选中的，则更新信息
                            if (isNeedUpdateChecked) {
                                List<NoticeChooseReceiverEntity> checkedList = activity.checkedNoticeReceiverList;
                                //先检查他是否在选择列表中
                                if (checkedList.contains(org)) {
                                    org.setIsChecked(BooleanEnum.True.getValue());
                                    org.setIsAvailable(false);
                                }
                                //已选列表中有该组织的成员时，该组织也设为选中且不可用
                                boolean isNeedChecked = false;
                                // An org is also checked and locked when any checked OrgUser entry
                                // carries the same org code; the whole list is scanned even after
                                // a match.
                                for (NoticeChooseReceiverEntity selectedOrg : checkedList) {
                                    if (selectedOrg.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                                        if (org.getOrgCode().equals(selectedOrg.getOrgCode())) {
                                            isNeedChecked = true;
                                        }
                                    }
                                }
                                if (isNeedChecked) {
                                    org.setIsChecked(BooleanEnum.True.getValue());
                                    org.setIsAvailable(false);
                                }
                            }

                            orgList.add(org);
                        }
                    }
                    if (userListFromServer != null && !userListFromServer.isEmpty()) {
                        for (NoticeReceiverUsersEntity userItemFromServer : userListFromServer) {
                            NoticeChooseReceiverEntity user = new NoticeChooseReceiverEntity();
                            // Users are keyed by userId and each one counts as 1 toward the
                            // selected total.
                            user.setId(userItemFromServer.getUserId());
                            user.setName(userItemFromServer.getRealName());
                            user.setUserCount(1);
                            user.setImgUrl(userItemFromServer.getAvatar());
                            // Members take the current user's org code from the activity, which is
                            // what lets the org loop above and updateSelection link them to their
                            // org.
                            user.setOrgCode(activity.orgCode);
                            user.setReceiveType(NoticeReceiveTypeEnum.OrgUser.getValue());
                            // Unlike org rows, user and team rows are only marked checked; they
                            // are never made unavailable.
                            if (isNeedUpdateChecked && activity.checkedNoticeReceiverList.contains(user)) {
                                user.setIsChecked(BooleanEnum.True.getValue());
                            } else {
                                user.setIsChecked(BooleanEnum.False.getValue());
                            }
                            userList.add(user);
                        }
                    }
                    if (teamListFromServer != null && !teamListFromServer.isEmpty()) {
                        for (NoticeReceiverTeamsEntity teamItemFromServer : teamListFromServer) {
                            NoticeChooseReceiverEntity team = new NoticeChooseReceiverEntity();
                            team.setId(teamItemFromServer.getId());
                            team.setName(teamItemFromServer.getName());
                            // A team counts as its member count, so checking a team of 30 adds 30
                            // to the total.
                            team.setUserCount(teamItemFromServer.getMemberCount());
                            team.setReceiveType(NoticeReceiveTypeEnum.StudyTeam.getValue());
                            if (isNeedUpdateChecked && activity.checkedNoticeReceiverList.contains(team)) {
                                team.setIsChecked(BooleanEnum.True.getValue());
                            } else {
                                team.setIsChecked(BooleanEnum.False.getValue());
                            }
                            teamList.add(team);
                        }
                    }
                    /*
                     * 根据服务端返回来的列表，封装本地适配器所需要使用的列表--结束
                     * **/

                    /*
                     * 组织架构
                     * 绑定组织架构的适配器
                     * */
                    if (orgList != null && !orgList.isEmpty()) {
                        // The org adapter also receives the activity's checked list itself and the
                        // count as it stands now. Its listener holds the same orgList, so a
                        // reported position maps to the row that was tapped.
                        activity.orgAdapter = new OrgReceiverAdapter(activity, orgList, new OrgCheckListener(this, orgList),
                                activity.checkedNoticeReceiverList, activity.selectedCount);
                        activity.orgRecycler.setAdapter(activity.orgAdapter);
                    }

                    if (userList != null && !userList.isEmpty()) {
                        activity.memberAdapter = new ReceiverAdapter(activity, userList, new MemberCheckListener(this, userList));
                        activity.memberRecycler.setAdapter(activity.memberAdapter);
                    }

                    if (teamList != null && !teamList.isEmpty()) {
                        activity.teamAdapter = new TeamReceiverAdapter(activity, teamList, new TeamCheckListener(this, teamList));
                        activity.teamRecycler.setAdapter(activity.teamAdapter);
                    }

                    // Added as page 1, after the empty placeholder page 0 set in onCreate, which
                    // matches title index 1, the user's org name.
                    activity.navigationView.addPage(viewContent, 1);

                    // Recounts from the checked list so the header matches the selections restored
                    // above.
                    activity.refreshSelectedCount(activity.checkedNoticeReceiverList);
                } else {//获取失败
                    // On failure no rows are built, and the navigation view keeps only its
                    // placeholder page.
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }
}
