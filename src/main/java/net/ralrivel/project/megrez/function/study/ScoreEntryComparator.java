/*
 * Puts question-group map entries in ascending order of their Integer key, for listing results on
 * TestScoreActivity.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class ScoreEntryComparator implements Comparator {
    final TestScoreActivity activity;

    ScoreEntryComparator(TestScoreActivity activity) {

        this.activity = activity;
    }

    public int compareByKey(Map.Entry<Integer, List<PaperQuestionEntity>> object1, Map.Entry<Integer, List<PaperQuestionEntity>> object2) {
        // Keys 7 and 3 give 4, so 3 comes first. Equal keys give 0 and keep their relative order
        // under a stable sort.
        return object1.getKey() - object2.getKey();
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The raw Comparator receives Objects, which are cast to Map.Entry here. Anything else
        // throws ClassCastException.
        return compareByKey((Map.Entry<Integer, List<PaperQuestionEntity>>) object1, (Map.Entry<Integer, List<PaperQuestionEntity>>) object2);
    }
}
