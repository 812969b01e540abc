/*
 * Turns a check event on a member row into a check-state update on the parent adapter, by looking
 * up the member entity at the row index.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

/**
 * 用户选择的点击事件回调监听器
 */
class UserCheckListener implements ReceiverCheckListener {
    
    final ReceiverDataHandler handler;                                        //数据结果Handler
    
    /**
     * Member entities in row order; the raw List is cast to NoticeChooseReceiverEntity on each
     * access.
     */
    final List userEntityList;                                                //用户数据列表
    
    /**
     * 初始化UserCheckListener
     * @param handler 数据接收的handler
     * @param userEntityList 实体数据集合
     */
    UserCheckListener( ReceiverDataHandler handler, List userEntityList) {
        this.handler = handler;
        this.userEntityList = userEntityList;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceiverChecked(int index, boolean isChecked) {
        // index must be within the list bounds, or get throws IndexOutOfBoundsException.
        NoticeChooseReceiverEntity entity = (NoticeChooseReceiverEntity) userEntityList.get(index);
        handler.adapter.updateCheckState(isChecked, entity);
    }
}
