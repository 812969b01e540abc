/*
 * Builds one level of the organisation picker from a load result message. The handler turns each
 * returned department and user into a NoticeChooseReceiverEntity tagged with the activity's
 * parentCode and passes each one to toggleReceiver. It then backs the department list with a
 * ChooseReceiverAdapter and the member list with a ReceiverAdapter. Check events flow back through
 * OrgEntryCheckListener and OrgUserCheckListener to applyOrgCheckState, while OrgRefreshListener
 * and the final updateSelectedCount keep the count label in step. Finally the page is pushed onto
 * the navigation view.
 */
package net.ralrivel.project.megrez.function.notice.release;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverOrgsEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.ChooseReceiverAdapter;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverAdapter;

class OrgDetailHandler extends Handler {

    final NoticeChooseReceiverOrgDetailActivity orgActivity;
    
    OrgDetailHandler(NoticeChooseReceiverOrgDetailActivity orgActivity) {
        this.orgActivity = orgActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only one arg1 value is handled; any other message falls to the default branch and leaves
        // the screen unchanged.
        switch (msg.arg1) {
        case 589872:
            // A non-zero arg2 means obj carries an error text instead of data, so the method shows
            // it and returns before touching the count or the lists.
            if (msg.arg2 != 0) {
                // 加载失败时弹出提示
                String errMessage = (String) msg.obj;
                Toast.makeText(orgActivity, errMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            // The selected count restarts at zero for each loaded level, before toggleReceiver
            // sees any new entity.
            orgActivity.selectedCount = 0;
            NoticeReceiverDataEntity dataEntity = (NoticeReceiverDataEntity) msg.obj;
            List<NoticeReceiverOrgsEntity> orgaList = dataEntity.getOrgaList();
            List<NoticeReceiverUsersEntity> userList = dataEntity.getUserList();
            // Fresh lists are built so that each adapter and its check listener share the same
            // instance: position n in the adapter is element n here.
            List<NoticeChooseReceiverEntity> orgEntities = new ArrayList<NoticeChooseReceiverEntity>();
            List<NoticeChooseReceiverEntity> userEntities = new ArrayList<NoticeChooseReceiverEntity>();
            if (orgaList != null && !orgaList.isEmpty()) {
                for (NoticeReceiverOrgsEntity orgaEntity : orgaList) {
                    NoticeChooseReceiverEntity entity = new NoticeChooseReceiverEntity();
                    entity.setId(orgaEntity.getId());
                    entity.setOrgCode(orgaEntity.getCode());
                    entity.setParentOrgCode(orgActivity.parentCode);
                    entity.setName(orgaEntity.getName());
                    entity.setUserCount(orgaEntity.getUserCount());
                    entity.setReceiveType(NoticeReceiveTypeEnum.Org.getValue());
                    // A department is marked as a parent only when it reports at least one user,
                    // so userCount 0 gives False and 3 gives True. Every entry starts unchecked
                    // before toggleReceiver runs.
                    entity.setIsParent(orgaEntity.getUserCount() > 0 ? BooleanEnum.True.getValue() : BooleanEnum.False.getValue());
                    entity.setIsChecked(BooleanEnum.False.getValue());
                    orgActivity.toggleReceiver(entity);
                    orgEntities.add(entity);
                }
            }
            if (userList != null && !userList.isEmpty()) {
                for (NoticeReceiverUsersEntity userEntity : userList) {
                    NoticeChooseReceiverEntity entity = new NoticeChooseReceiverEntity();
                    entity.setId(userEntity.getUserId());
                    entity.setName(userEntity.getRealName());
                    // A user always counts as one receiver and carries an avatar URL instead of an
                    // org code.
                    entity.setUserCount(1);
                    entity.setImgUrl(userEntity.getAvatar());
                    entity.setParentOrgCode(orgActivity.parentCode);
                    entity.setReceiveType(NoticeReceiveTypeEnum.OrgUser.getValue());
                    entity.setIsChecked(BooleanEnum.False.getValue());
                    orgActivity.toggleReceiver(entity);
                    userEntities.add(entity);
                }
            }
            // An adapter is only set when its list has entries, so a level with no departments or
            // no members gets no new adapter on that RecyclerView. NavigationClickListener checks
            // for that null.
            if (orgEntities != null && !orgEntities.isEmpty()) {
                orgActivity.parentAdapter = new ChooseReceiverAdapter(orgActivity, orgActivity.navigationView, orgEntities);
                orgActivity.parentAdapter.setItemCheckListener(new OrgEntryCheckListener(this, orgEntities));
                orgActivity.parentAdapter.setUpdateListener(new OrgRefreshListener(this));
                orgActivity.parentRecyclerView.setAdapter(orgActivity.parentAdapter);
            }
            if (userEntities != null && !userEntities.isEmpty()) {
                orgActivity.membersAdapter = new ReceiverAdapter(orgActivity, userEntities, new OrgUserCheckListener(this, userEntities));
                orgActivity.membersRecyclerView.setAdapter(orgActivity.membersAdapter);
            }
            
            // 添加导航页
            orgActivity.navigationView.addPage(orgActivity.contentScrollView, 1);
            // The long-click listener is attached after the page is added, so it can index the
            // navigation view's page list by position.
            orgActivity.navigationView.setNavigationOnItemClick(new NavigationClickListener(this));
            orgActivity.updateSelectedCount();
            break;
        default:
            break;
        }
    
    }

}
