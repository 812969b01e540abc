/*
 * Orders course groups by ascending sequence number. The raw Comparator's Object overload casts
 * both sides and delegates to the typed overload.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

/**
 * 自定义课程排序比较类，进行课程显示的排序
 */
class SequenceComparator3 implements Comparator {
    SequenceComparator3(ActivityStudyDetail activityStudyDetail) {
        this.studyDetail = activityStudyDetail;
    }

    public int compare(StudyCourseListDetailEntity source, StudyCourseListDetailEntity target) {
        // A negative result puts source first; for example, sequences 2 and 5 give -3.
        return source.getSequence() - target.getSequence();
    }

    @Override
    public int compare(Object source, Object target) {
        return compare((StudyCourseListDetailEntity) source,
                       (StudyCourseListDetailEntity) target);
    }

    final ActivityStudyDetail studyDetail;
}
