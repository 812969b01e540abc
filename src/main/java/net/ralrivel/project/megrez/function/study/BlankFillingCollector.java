/*
 * Gathers fill-in-the-blank answers from the EditText children of a blank container into the
 * fragment's answerMap and stores the map on the fragment's question.
 */
package net.ralrivel.project.megrez.function.study;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import net.ralrivel.project.megrez.function.study.blank.OnBlankClickListener;

/**
 * 填空题作答收集器
 */
class BlankFillingCollector implements OnBlankClickListener{

	final BlankFillingFragment fragment;
	
	BlankFillingCollector(BlankFillingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onBlankClick(View currentView) {
		// currentView must be an AbsoluteLayout; a layout with no children leaves answerMap and
		// the question untouched.
		int childCount = ((AbsoluteLayout)currentView).getChildCount();
		if(childCount > 0){
			fragment.answerMap.clear();
			for(int i=0;i<childCount;i++){
				View view = ((AbsoluteLayout)currentView).getChildAt(i);
				if(view instanceof EditText){
					// Each EditText tag must be a numeric string, used as the blank number; tag
					// "2" stores that field's text under key 2.
					fragment.answerMap.put(Integer.parseInt(view.getTag() + ""), ((EditText)view).getText().toString());
				}
			}
			// Keys 1 to size-1 that have no field get an empty string; with 4 answer pairs and
			// fields tagged 1 and 3, key 2 becomes "".
			for(int i=1; i<fragment.question.getAnswerPairList().size();i++){
				if(!fragment.answerMap.containsKey(i)){
					fragment.answerMap.put(i, "");
				}
			}
			fragment.question.setUserBlankFillingAnswer(fragment.answerMap);
		}
	}
}
