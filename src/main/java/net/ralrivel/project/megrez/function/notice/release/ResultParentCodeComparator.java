/*
 * Lets the result screen sort chosen receivers by parent org code, comparing the strings character
 * by character, so "10" sorts before "9". Elements must be NoticeChooseReceiverEntity with
 * non-null codes, or the sort throws.
 */
package net.ralrivel.project.megrez.function.notice.release;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

class ResultParentCodeComparator implements Comparator {
    final NoticeChooseReceiverResultActivity activity;
    
    ResultParentCodeComparator(NoticeChooseReceiverResultActivity activity) {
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
