/*
 * Orders course topics by ascending sequence number, as used to sort the download list's groups in
 * CourseDownload2Handler.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

class SequenceComparator22 implements Comparator<StudyCourseListDetailEntity> {
    final CourseDownload2Handler handler;


    SequenceComparator22(CourseDownload2Handler handler) {
        this.handler = handler;
    }

    public int compareBySequence(StudyCourseListDetailEntity lhs, StudyCourseListDetailEntity rhs) {
        // A negative result puts lhs first; for example, sequences 7 and 3 give 4, so 3 sorts
        // before 7.
        return (lhs.getSequence() - rhs.getSequence());
    }

    @Override
    public int compare(StudyCourseListDetailEntity lhs, StudyCourseListDetailEntity rhs) {
        return compareBySequence(lhs, rhs);
    }

}
