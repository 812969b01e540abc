/*
 * Raw Comparator over NoticeChooseReceiverEntity that compares parent org codes lexicographically.
 * Any other element type fails the cast with ClassCastException, and a null code on either side
 * throws rather than sorting first or last.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

class OrgDetailParentCodeComparator implements Comparator {
    final NoticeChooseReceiverOrgDetailActivity activity;
    
    OrgDetailParentCodeComparator(NoticeChooseReceiverOrgDetailActivity activity) {
        this.activity = activity;
    }
    
    public int compareParentOrgCode(NoticeChooseReceiverEntity entity1, NoticeChooseReceiverEntity entity2) {
        String code1 = entity1.getParentOrgCode();
        String code2 = entity2.getParentOrgCode();
        return code1.compareTo(code2);
    }
   
    @Override
    public int compare(Object o1, Object o2) {
        return compareParentOrgCode((NoticeChooseReceiverEntity) o1, (NoticeChooseReceiverEntity) o2);
    }

}
