/*
 * Shows the users already chosen as receivers on the detail screen once a load message arrives.
 * Every loaded user is marked checked, and the list feeds a StudyGroupAdapter whose
 * ReceiverCheckCallback adjusts the activity's selectedCount as boxes change. The count starts at
 * the list size.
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
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersDataEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.StudyGroupAdapter;

class ReceiverDetailHandler extends Handler {

    final NoticeChooseReceiverDetailActivity detailActivity ;
    
    ReceiverDetailHandler(NoticeChooseReceiverDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.arg1) {
        case 589873:
            // A non-zero arg2 signals failure with obj holding the message text; the screen keeps
            // its previous adapter and count.
            if (msg.arg2 != 0) {
                // 加载失败时弹出提示
                String errMessage = (String) msg.obj;
                Toast.makeText(detailActivity, errMessage,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            NoticeReceiverUsersDataEntity dataEntity = (NoticeReceiverUsersDataEntity) msg.obj;
            List<NoticeReceiverUsersEntity> userList = dataEntity.getUserList();
            // A missing or empty user list is swapped for an empty ArrayList, so the adapter and
            // size() get a real list and the count becomes 0.
            if (userList == null || userList.isEmpty()) {
                userList = new ArrayList<NoticeReceiverUsersEntity>();
            }
            if (userList != null && !userList.isEmpty()) {
                for (NoticeReceiverUsersEntity entity : userList) {
                    // All users are marked checked so that the count below, which uses the list
                    // size, matches what the adapter shows.
                    entity.setIsChecked(BooleanEnum.True.getValue());
                }
            }
            
            // 把列表中的机构用户追加为已选中的用户
            List<NoticeChooseReceiverEntity> teams = null;
            for (NoticeChooseReceiverEntity entity : teams) {
                if (entity.getReceiveType() == NoticeReceiveTypeEnum.OrgUser.getValue()) {
                    NoticeReceiverUsersEntity userEntity = new NoticeReceiverUsersEntity();
                    userEntity.setUserId(entity.getId());
                    userEntity.setAvatar(entity.getImgUrl());
                    userEntity.setRealName(entity.getName());
                    userEntity.setIsChecked(BooleanEnum.True.getValue());
                    userList.add(userEntity);
                }
            }
            detailActivity.adapter = new StudyGroupAdapter(detailActivity, userList, new ReceiverCheckCallback(this));
            detailActivity.recyclerView.setAdapter(detailActivity.adapter);
            // The count equals the list size because every entry was set to checked above. For
            // example, 5 users gives "已选择5人", and ReceiverCheckCallback moves it by one from
            // there.
            detailActivity.selectedCount = userList.size();
            detailActivity.numText.setText("已选择" + detailActivity.selectedCount + "人");
            break;
        default:
            break;
        }
    
    }

}
