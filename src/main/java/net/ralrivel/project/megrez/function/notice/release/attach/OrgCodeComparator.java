/*
 * Orders receiver entities by parent organisation code, so entities under the same parent sort
 * next to each other.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;

/**
 * 按父组织编码比较接受者实体
 */
class OrgCodeComparator implements Comparator{

    final ChooseReceiverAdapter adapter;
    
    OrgCodeComparator(ChooseReceiverAdapter adapter){
        this.adapter = adapter;
    }
    
    /**
     * 比较父组织编码
     */
    public int compareParentOrgCode(NoticeChooseReceiverEntity entity1, NoticeChooseReceiverEntity entity2) {
        String parentOrgCode1 = entity1.getParentOrgCode();
        String parentOrgCode2 = entity2.getParentOrgCode();
        // Lexicographic String order: "A01" against "A02" gives a negative result. Both codes must
        // be non-null, or compareTo throws NullPointerException.
        return parentOrgCode1.compareTo(parentOrgCode2);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be NoticeChooseReceiverEntity instances, or the cast throws
        // ClassCastException.
        return compareParentOrgCode((NoticeChooseReceiverEntity) lhs, (NoticeChooseReceiverEntity) rhs);
    }
    
}
