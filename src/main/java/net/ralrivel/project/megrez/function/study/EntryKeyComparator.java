/*
 * Sorts question groups keyed by integer question type into ascending type order for
 * TypedAnswerSheetPopup.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

/**
 * 根据key排序，此处的key为题型
 */
class EntryKeyComparator implements Comparator {
	final TypedAnswerSheetPopup popup;

	EntryKeyComparator(TypedAnswerSheetPopup popup) {
		this.popup = popup;
	}

	public int compareByKey(Map.Entry<Integer, List<PaperQuestionEntity>> obj1, Map.Entry<Integer, List<PaperQuestionEntity>> obj2) {
		// Key difference decides order: types 3 and 1 give 2, so type 1 is listed first; equal
		// types give 0.
		return obj1.getKey() - obj2.getKey();
	};

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByKey((Map.Entry<Integer, List<PaperQuestionEntity>>) arg0, (Map.Entry<Integer, List<PaperQuestionEntity>>) arg1);
	}
}
