/*
 * Removes a user entry from the result screen. It always subtracts the entry's user count, records
 * the entry in pendingRemoval (created on first use), drops it from the user list and refreshes
 * userAdapter.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.UserDeleteListener;

class ResultRemoveUserListener implements UserDeleteListener {
    
    final NoticeChooseReceiverResultActivity activity;
    final List sourceList;
    final List otherList;
    
    ResultRemoveUserListener(NoticeChooseReceiverResultActivity activity, List sourceList, List otherList) {
        this.activity = activity;
        this.sourceList = sourceList;
        this.otherList = otherList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void delete(int position) {
        NoticeChooseReceiverEntity entity = (NoticeChooseReceiverEntity) sourceList.get(position);
        activity.selectedCount = activity.selectedCount - entity.getUserCount();
        if (activity.pendingRemoval == null) {
            activity.pendingRemoval = new ArrayList<NoticeChooseReceiverEntity>();
        }
        activity.pendingRemoval.add(entity);
        sourceList.remove(entity);
        activity.userAdapter.notifyDataSetChanged();
        // The arguments are swapped relative to the team listener, so updateEmptyState receives
        // the other list first and this user list second.
        activity.updateEmptyState(otherList, sourceList);
    }

}
