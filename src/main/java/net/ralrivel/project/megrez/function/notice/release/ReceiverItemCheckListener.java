package net.ralrivel.project.megrez.function.notice.release;

import java.util.List;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.function.notice.release.attach.ReceiverCheckListener;

/**
 * A row's check change in NoticeChooseReceiverActivity's lists. Rows of the org tree (orgs and
 * their members) cascade through the selected list; study groups, students and searched
 * colleagues go into the temporary result lists.
 */
class ReceiverItemCheckListener implements ReceiverCheckListener,
        net.ralrivel.project.megrez.function.notice.release.attach.TeamCheckListener,
        net.ralrivel.project.megrez.function.notice.release.attach.OrgCheckListener {
    final NoticeChooseReceiverActivity activity;
    final List<NoticeChooseReceiverEntity> items;
    final boolean inOrgTree;

    ReceiverItemCheckListener(NoticeChooseReceiverActivity activity, List<NoticeChooseReceiverEntity> items, boolean inOrgTree) {
        this.activity = activity;
        this.items = items;
        this.inOrgTree = inOrgTree;
    }

    @Override
    public void onReceiverChecked(int position, boolean isChecked) {
        onItemCheckChanged(position, isChecked);
    }

    @Override
    public void onItemCheckChanged(int position, boolean isChecked) {
        NoticeChooseReceiverEntity entity = items.get(position);
        if (inOrgTree) {
            activity.updateCheckedState(isChecked, entity);
        } else {
            activity.updateTempReceiver(isChecked, entity);
        }
    }
}
