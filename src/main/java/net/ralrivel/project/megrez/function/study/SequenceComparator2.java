/*
 * Orders course topics by ascending sequence number, as used to sort the download list's groups in
 * CourseDownloadHandler.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

class SequenceComparator2 implements Comparator<StudyCourseListDetailEntity> {
    final CourseDownloadHandler handler;


    SequenceComparator2(CourseDownloadHandler handler) {
        this.handler = handler;
    }

    public int compareBySequence(StudyCourseListDetailEntity lhs, StudyCourseListDetailEntity rhs) {
        // A negative result puts lhs first; for example, sequences 2 and 5 give -3, so 2 sorts
        // before 5.
        return (lhs.getSequence() - rhs.getSequence());
    }

    @Override
    public int compare(StudyCourseListDetailEntity lhs, StudyCourseListDetailEntity rhs) {
        return compareBySequence(lhs, rhs);
    }

}
