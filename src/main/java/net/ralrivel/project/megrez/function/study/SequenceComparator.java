/*
 * Orders chapter entities by ascending getSequence(); CourseInfoHandler uses it to sort chapters
 * before they are shown and indexed.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

/**
 * 根据序号排序
 */
class SequenceComparator implements Comparator {
    final CourseInfoHandler owner;

    SequenceComparator(CourseInfoHandler owner) {
        this.owner = owner;
    }

    public int compareBySequence(StudyCourseListDetailEntity group1, StudyCourseListDetailEntity group2) {
        int aInt = group1.getSequence();
        int bInt = group2.getSequence();
        // The result is the plain difference: sequences 3 and 1 give 2, so the chapter with
        // sequence 1 sorts first.
        return aInt - bInt;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: both arguments are cast to StudyCourseListDetailEntity, so any other
        // element type throws ClassCastException.
        return compareBySequence((StudyCourseListDetailEntity) o1, (StudyCourseListDetailEntity) o2);
    }
}
