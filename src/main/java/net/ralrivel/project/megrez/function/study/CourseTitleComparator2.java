/*
 * Orders study course entities alphabetically by title with String.compareTo, for sorting the
 * course list in StudyMainHandler.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;

import net.ralrivel.project.megrez.entity.StudyCourseEntity;

class CourseTitleComparator2 implements Comparator {
    final StudyMainHandler outer;

    CourseTitleComparator2(StudyMainHandler studyMainHandler) {

        outer = studyMainHandler;
    }

    public int compareTitles(StudyCourseEntity object1, StudyCourseEntity object2) {

        // Case-sensitive, UTF-16 code-unit order, so "B" sorts before "a". A null title on object1
        // throws NullPointerException.
        return object1.getTitle().compareTo(object2.getTitle());
    }

    @Override
    public int compare(Object object1, Object object2) {

        return compareTitles((StudyCourseEntity) object1, (StudyCourseEntity) object2);
    }
}
