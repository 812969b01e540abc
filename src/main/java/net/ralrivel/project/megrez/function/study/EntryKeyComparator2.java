/*
 * Orders map entries of Integer keys to question lists by ascending key. It uses a raw Comparator
 * that casts both arguments to entries.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class EntryKeyComparator2 implements Comparator {
	final WorkDoParseActivity activity;

	EntryKeyComparator2(WorkDoParseActivity activity) {
		this.activity = activity;
	}


	public int compareByKey(Map.Entry<Integer, List<PaperQuestionEntity>> entry1,
			Map.Entry<Integer, List<PaperQuestionEntity>> entry2) {
		// Returns the difference of the keys. Keys 3 and 7 give -4, so the entry with key 3 sorts
		// first.
		return entry1.getKey() - entry2.getKey(); // 升序排列
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		Map.Entry<Integer, List<PaperQuestionEntity>> entry1 = (Map.Entry<Integer, List<PaperQuestionEntity>>) arg0;
		Map.Entry<Integer, List<PaperQuestionEntity>> entry2 = (Map.Entry<Integer, List<PaperQuestionEntity>>) arg1;
		return compareByKey(entry1, entry2);
	}
}
