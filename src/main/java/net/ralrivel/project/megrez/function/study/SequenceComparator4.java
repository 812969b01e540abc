/*
 * Orders course topics by ascending sequence number and is used to sort chapters before they are
 * shown; the raw compare casts both arguments to StudyCourseListDetailEntity.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseListDetailEntity;

class SequenceComparator4 implements Comparator {
	final CourseInfoHandler2 owner;

	SequenceComparator4( CourseInfoHandler2 owner ) {
		this.owner = owner;
	}

	public int compareBySequence(StudyCourseListDetailEntity first, StudyCourseListDetailEntity second) {
		// Returns the difference of the two sequences: 1 and 3 give -2, so sequence 1 sorts first.
		return first.getSequence() - second.getSequence();
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compareBySequence((StudyCourseListDetailEntity)first, (StudyCourseListDetailEntity)second);
	}
}
