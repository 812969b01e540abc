/*
 * Forwards a check change in the department list to the activity's applyOrgCheckState. It looks up
 * the entity by position in the same list that backs the ChooseReceiverAdapter, so positions line
 * up only while that list keeps its order.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.ItemCheckListener;

class OrgEntryCheckListener implements ItemCheckListener {
    
    final OrgDetailHandler handler;
    final List entities;
    
    OrgEntryCheckListener(OrgDetailHandler handler, List entities) {
        this.handler = handler;
        this.entities = entities;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemChecked(int position, boolean checked) {
        NoticeChooseReceiverEntity entity = (NoticeChooseReceiverEntity) entities.get(position);
        handler.orgActivity.applyOrgCheckState(checked, entity);
    }

}
