/*
 * Forwards a member's check change to applyOrgCheckState, the same path used for departments. It
 * first looks the entity up by position in the list that backs the ReceiverAdapter, so the list
 * and the adapter must stay in the same order.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverCheckListener;

class OrgUserCheckListener implements ReceiverCheckListener {

    final OrgDetailHandler handler;
    final List entities;
    
    OrgUserCheckListener(OrgDetailHandler handler, List entities) {
        this.handler = handler;
        this.entities = entities;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceiverChecked(int position, boolean checked) {
        NoticeChooseReceiverEntity entity = (NoticeChooseReceiverEntity) entities.get(position);
        handler.orgActivity.applyOrgCheckState(checked, entity);
    }

}
