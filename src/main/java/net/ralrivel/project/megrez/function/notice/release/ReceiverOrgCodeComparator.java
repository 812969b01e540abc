/*
 * Orders receiver entities by parent organisation code, ascending, delegating to the code's
 * compareTo, for sorting receiver lists.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

class ReceiverOrgCodeComparator implements Comparator {
    final NoticeReleaseActivity activity;

    ReceiverOrgCodeComparator(NoticeReleaseActivity activity) {
        this.activity = activity;
    }

    public int compareByParentOrgCode(NoticeChooseReceiverEntity r1, NoticeChooseReceiverEntity r2) {
        // A null parent code on the first entity throws NullPointerException.
        return r1.getParentOrgCode().compareTo(r2.getParentOrgCode());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast, so a list holding other types fails with ClassCastException.
        return compareByParentOrgCode((NoticeChooseReceiverEntity) lhs, (NoticeChooseReceiverEntity) rhs);
    }


}
