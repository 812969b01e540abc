/*
 * Sorts receiver entities in ascending order of parent organisation code, using that code's own
 * compareTo.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

class ParentOrgCodeComparator implements Comparator {
    final NoticeReleaseActivity activity;

    ParentOrgCodeComparator(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    public int compareByParentOrgCode(NoticeChooseReceiverEntity r1, NoticeChooseReceiverEntity r2) {
        // Throws NullPointerException if r1 has no parent code.
        return r1.getParentOrgCode().compareTo(r2.getParentOrgCode());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator: elements that are not NoticeChooseReceiverEntity throw
        // ClassCastException.
        return compareByParentOrgCode((NoticeChooseReceiverEntity) lhs, (NoticeChooseReceiverEntity) rhs);
    }


}
