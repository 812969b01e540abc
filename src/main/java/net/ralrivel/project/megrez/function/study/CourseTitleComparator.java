/*
 * Orders study courses by title with String.compareTo, which compares UTF-16 code units, so "B"
 * sorts before "a". Titles must be non-null.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseEntity;

class CourseTitleComparator implements Comparator<StudyCourseEntity>{
	final StudyCourseHandler handler;
		CourseTitleComparator(StudyCourseHandler handler){
			this.handler=handler;
		}
		public int compareTitle(StudyCourseEntity c1, StudyCourseEntity c2){
			return c1.getTitle().compareTo(c2.getTitle());
			
		}
		@Override
		public int compare(StudyCourseEntity lhs, StudyCourseEntity rhs) {return compareTitle(lhs, rhs);}
	}
