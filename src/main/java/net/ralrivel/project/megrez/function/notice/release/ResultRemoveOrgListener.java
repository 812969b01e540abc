/*
 * Removes a department or study team entry from the result screen's team list. It lowers the
 * activity's selectedCount by the entry's user count, records the entry in pendingRemoval and
 * drops it from the list backing teamAdapter. It then refreshes that adapter and lets
 * updateEmptyState check both lists, team list first.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.NoticeReceiveTypeEnum;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.OrgTeamDeleteListener;

class ResultRemoveOrgListener implements OrgTeamDeleteListener {
    
    final NoticeChooseReceiverResultActivity activity;
    final List sourceList;
    final List otherList;
    
    ResultRemoveOrgListener(NoticeChooseReceiverResultActivity activity, List sourceList, List otherList) {
        this.activity = activity;
        this.sourceList = sourceList;
        this.otherList = otherList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void delete(int position) {
        NoticeChooseReceiverEntity entity = (NoticeChooseReceiverEntity) sourceList.get(position);
        if (entity.getReceiveType() == NoticeReceiveTypeEnum.Org.getValue()) {
            // Only Org and StudyTeam entries lower the count, e.g. removing a team of 12 from a
            // total of 20 leaves 8. Other receive types leave the count unchanged.
            activity.selectedCount = activity.selectedCount - entity.getUserCount();
        }
        if (entity.getReceiveType() == NoticeReceiveTypeEnum.StudyTeam.getValue()) {
            activity.selectedCount = activity.selectedCount - entity.getUserCount();
        }
        if (activity.pendingRemoval == null) {
            activity.pendingRemoval = new ArrayList<NoticeChooseReceiverEntity>();
        }
        activity.pendingRemoval.add(entity);
        sourceList.remove(entity);
        activity.teamAdapter.notifyDataSetChanged();
        activity.updateEmptyState(sourceList, otherList);
    }

}
