/*
 * Handles a check change on a study group member. It moves the activity's selectedCount by one and
 * rewrites the label. It then passes a one-user NoticeChooseReceiverEntity typed OrgUser to
 * updateSelection with the checked flag.
 */
package net.ralrivel.project.megrez.function.notice.release;

import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeReceiverUsersEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.StudyGroupCheckListener;

class StudyGroupUserCheckListener implements StudyGroupCheckListener {

    final StudyGroupUsersHandler handler;
    
    StudyGroupUserCheckListener(StudyGroupUsersHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onCheckChanged(int position, boolean checked) {
        // The user is read by position from the adapter's current items, so the handler must have
        // set activity.adapter before any check event arrives.
        NoticeReceiverUsersEntity userEntity = handler.activity.adapter.getItems().get(position);
        handler.activity.selectedCount = checked ? handler.activity.selectedCount + 1 : handler.activity.selectedCount - 1;
        handler.activity.numText.setText("已选择" + handler.activity.selectedCount + "人");
        
        // 更新选中项信息
        NoticeChooseReceiverEntity receiverEntity = new NoticeChooseReceiverEntity();
        receiverEntity.setId(userEntity.getUserId());
        receiverEntity.setName(userEntity.getRealName());
        receiverEntity.setUserCount(1);
        receiverEntity.setReceiveType(NoticeReceiveTypeEnum.OrgUser.getValue());
        handler.activity.updateSelection(checked, receiverEntity);
    }


}
