package net.ralrivel.project.megrez.function.notice.release;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

/**
 * Orders the picker's selected receivers by parent org code, ascending, so that an org comes
 * ahead of the entries beneath it. A null code throws.
 */
class StudentSortComparator implements Comparator<NoticeChooseReceiverEntity> {
    final NoticeChooseReceiverActivity activity;

    StudentSortComparator(NoticeChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(NoticeChooseReceiverEntity lhs, NoticeChooseReceiverEntity rhs) {
        return lhs.getParentOrgCode().compareTo(rhs.getParentOrgCode());
    }
}
