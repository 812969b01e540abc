/*
 * Tracks the selected page on the work screen. It records currentIndex, updates the type label and
 * page counter, and calls updateSubmitBar for the new page. The scroll callbacks do nothing.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.view.ViewPager;
import android.text.Html;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class WorkDoPageChangeListener implements ViewPager.OnPageChangeListener {
	final WorkDoActivity activity;

	WorkDoPageChangeListener(WorkDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		this.activity.currentIndex = arg0;
		PaperQuestionEntity question = this.activity.paperQuestionList.get(arg0);
		this.activity.questionTypeText.setText(question.getQuestionTypeName());
		// Page index 2 of 10 renders as 3/10, with 3 in mainColor.
		this.activity.questionPageText.setText(Html.fromHtml("<font color=\""+ this.activity.mainColor +"\">"
				+ (arg0 + 1) + "</font>/" + this.activity.totalCount));
		
		this.activity.updateSubmitBar();

	}

	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
