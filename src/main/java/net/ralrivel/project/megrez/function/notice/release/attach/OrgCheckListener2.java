/*
 * Turns a check event on a child organisation list into a check-state update on the parent
 * adapter, by looking up the entity at the row index in the list the child adapter was built from.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

/**
 * 组织选择的点击事件回调监听器
 */
class OrgCheckListener2 implements ItemCheckListener {
    
    final ReceiverDataHandler handler;                                       //数据结果Handler
    
    /**
     * Holds NoticeChooseReceiverEntity objects in row order, so a row index maps straight to its
     * entity.
     */
    final List entities;
    
    /**
     * 初始化OrgCheckListener2
     * @param handler 数据接收的handler
     * @param entities 实体数据集合
     */
    OrgCheckListener2(ReceiverDataHandler handler, List entities) {
        this.handler = handler;
        this.entities = entities;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemChecked(int index, boolean isChecked) {
        NoticeChooseReceiverEntity entity = (NoticeChooseReceiverEntity) entities.get(index);
        // The update goes to the handler's adapter, which is the adapter that opened this level,
        // not the child adapter that raised the event.
        handler.adapter.updateCheckState(isChecked, entity);
    }
}
