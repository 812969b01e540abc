/*
 * Sorts NoticeChooseReceiverEntity objects by parent org code with String.compareTo, so entries
 * from the same parent sit together, e.g. "B1" before "B2". Both codes must be non-null, because
 * compareTo is called on the first code and given the second.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

class OrgDetailOrderComparator implements Comparator {
    final NoticeChooseReceiverOrgDetailActivity activity;
    
    OrgDetailOrderComparator(NoticeChooseReceiverOrgDetailActivity activity) {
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
