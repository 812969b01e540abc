package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.ChooseReceiverResultEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverOrgsEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverStudentDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverTeamsEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.OrgReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.TeamReceiverAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * Replies to NoticeChooseReceiverActivity's requests, told apart by arg1: 589847 study groups,
 * 589923 a page of students, 589924 colleagues found by keyword, 589864 the user's org tree.
 * arg2 == 0 means obj holds the data, otherwise an error text.
 */
class ReceiverHandler extends Handler {
    final NoticeChooseReceiverActivity activity;

    ReceiverHandler(NoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoadingDialog.dismissLoading();
        if (msg.arg1 == 589923) {
            activity.isLoadingStudents = false;
        }
        if (msg.arg2 != 0) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (msg.arg1) {
            case 589847: {//学习组
                // The committed selection is copied into the working lists once, as the screen opens.
                activity.syncTempFromGlobal();
                NoticeReceiverDataEntity data = (NoticeReceiverDataEntity) msg.obj;
                List<NoticeChooseReceiverEntity> teams = new ArrayList<NoticeChooseReceiverEntity>();
                List<NoticeChooseReceiverEntity> checkedTeams = tempTeams();
                if (data.getTeamList() != null) {
                    for (NoticeReceiverTeamsEntity item : data.getTeamList()) {
                        NoticeChooseReceiverEntity team = new NoticeChooseReceiverEntity();
                        team.setId(item.getId());
                        team.setName(item.getName());
                        team.setUserCount(item.getMemberCount());
                        team.setReceiveType(NoticeReceiveTypeEnum.StudyTeam.getValue());
                        team.setIsChecked(checkedTeams.contains(team) ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
                        teams.add(team);
                    }
                }
                activity.studyGroupAdapter = new TeamReceiverAdapter(activity, teams, new ReceiverItemCheckListener(activity, teams, false));
                activity.studyGroupRv.setAdapter(activity.studyGroupAdapter);
                activity.studyGroupNoDataTv.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
                activity.recalculateSelectedCount();
                break;
            }
            case 589923: {//学员（分页）
                NoticeReceiverStudentDataEntity data = (NoticeReceiverStudentDataEntity) msg.obj;
                List<NoticeChooseReceiverEntity> page = toUsers(data.getUserList(), NoticeReceiveTypeEnum.Student.getValue(), tempUsers());
                activity.lastLoadCount = page.size();
                if (activity.receiverList == null) {
                    activity.receiverList = new ArrayList<NoticeChooseReceiverEntity>();
                }
                activity.receiverList.addAll(page);
                if (activity.studentAdapter == null || activity.pageNo == 1) {
                    activity.studentAdapter = new ReceiverAdapter(activity, activity.receiverList,
                            new ReceiverItemCheckListener(activity, activity.receiverList, false));
                    activity.studentUsersRv.setAdapter(activity.studentAdapter);
                } else {
                    activity.studentAdapter.notifyDataSetChanged();
                }
                activity.studentNoDataTv.setVisibility(activity.receiverList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 589924: {//按关键字搜索同事
                @SuppressWarnings("unchecked")
                List<NoticeReceiverUsersEntity> found = (List<NoticeReceiverUsersEntity>) msg.obj;
                List<NoticeChooseReceiverEntity> users = toUsers(found, NoticeReceiveTypeEnum.OrgUser.getValue(), tempUsers());
                activity.orgSearchAdapter = new ReceiverAdapter(activity, users, new ReceiverItemCheckListener(activity, users, false));
                activity.orgUsersRv.setAdapter(activity.orgSearchAdapter);
                activity.orgUsersRv.setVisibility(View.VISIBLE);
                activity.orgScrollView.setVisibility(View.GONE);
                activity.orgNoDataTv.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 589864: {//所属组织及同事
                NoticeReceiverDataEntity data = (NoticeReceiverDataEntity) msg.obj;
                List<NoticeChooseReceiverEntity> orgs = new ArrayList<NoticeChooseReceiverEntity>();
                if (data.getOrgaList() != null) {
                    for (NoticeReceiverOrgsEntity item : data.getOrgaList()) {
                        NoticeChooseReceiverEntity org = new NoticeChooseReceiverEntity();
                        org.setId(item.getId());
                        org.setOrgCode(item.getCode());
                        org.setParentOrgCode(activity.orgaCode);
                        org.setName(item.getName());
                        org.setUserCount(item.getUserCount());
                        org.setIsParent(item.getUserCount() > 0 ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
                        org.setReceiveType(NoticeReceiveTypeEnum.Org.getValue());
                        org.setIsChecked(BooleanEnum.False.getValue());
                        activity.addToSelection(org);
                        orgs.add(org);
                    }
                }
                List<NoticeChooseReceiverEntity> members = toUsers(data.getUserList(), NoticeReceiveTypeEnum.OrgUser.getValue(), null);
                for (NoticeChooseReceiverEntity member : members) {
                    member.setParentOrgCode(activity.orgaCode);
                    activity.addToSelection(member);
                }
                activity.orgMemberAdapter = new OrgReceiverAdapter(activity, orgs, new ReceiverItemCheckListener(activity, orgs, true),
                        activity.selectedNumBtn, 0);
                activity.orgsRv.setAdapter(activity.orgMemberAdapter);
                activity.orgAdapter = new ReceiverAdapter(activity, members, new ReceiverItemCheckListener(activity, members, true));
                activity.orgMembersRv.setAdapter(activity.orgAdapter);
                activity.orgScrollView.setVisibility(View.VISIBLE);
                activity.orgUsersRv.setVisibility(View.GONE);
                activity.orgNoDataTv.setVisibility(orgs.isEmpty() && members.isEmpty() ? View.VISIBLE : View.GONE);
                activity.recalculateSelectedCount();
                break;
            }
        }
    }

    private List<NoticeChooseReceiverEntity> tempTeams() {
        ChooseReceiverResultEntity result = activity.application.getChooseReceiverResult();
        return result == null || result.getTempReceiveTeamList() == null
                ? new ArrayList<NoticeChooseReceiverEntity>() : result.getTempReceiveTeamList();
    }

    private List<NoticeChooseReceiverEntity> tempUsers() {
        ChooseReceiverResultEntity result = activity.application.getChooseReceiverResult();
        return result == null || result.getTempReceiveUserList() == null
                ? new ArrayList<NoticeChooseReceiverEntity>() : result.getTempReceiveUserList();
    }

    /**
     * Users as picker rows of the given receive type, each counting as one person; rows already in
     * checked are shown ticked.
     */
    private List<NoticeChooseReceiverEntity> toUsers(List<NoticeReceiverUsersEntity> users, int receiveType, List<NoticeChooseReceiverEntity> checked) {
        List<NoticeChooseReceiverEntity> rows = new ArrayList<NoticeChooseReceiverEntity>();
        if (users == null) {
            return rows;
        }
        for (NoticeReceiverUsersEntity item : users) {
            NoticeChooseReceiverEntity user = new NoticeChooseReceiverEntity();
            user.setId(item.getUserId());
            user.setName(item.getRealName());
            user.setImgUrl(item.getAvatar());
            user.setUserCount(1);
            user.setReceiveType(receiveType);
            user.setIsChecked(checked != null && checked.contains(user) ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
            rows.add(user);
        }
        return rows;
    }
}
