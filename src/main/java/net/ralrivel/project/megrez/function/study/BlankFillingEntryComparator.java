/*
 * Orders Map.Entry<Integer, String> items by ascending key; the fragment reference is only stored.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.Comparator;
import java.util.Map;

/**
 * 根据key排序
 */
class BlankFillingEntryComparator implements Comparator {

	final BlankFillingParseFragment fragment;
	
	BlankFillingEntryComparator(BlankFillingParseFragment fragment) {
		this.fragment = fragment;
	}
	
	public int compareByKey(Map.Entry<Integer, String> obj1, Map.Entry<Integer, String> obj2) {
		// Key difference decides order: keys 3 and 1 give 2, so key 1 sorts first.
		return obj1.getKey() - obj2.getKey();
	};

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByKey((Map.Entry<Integer, String>) arg0, (Map.Entry<Integer, String>) arg1);
	}
}
