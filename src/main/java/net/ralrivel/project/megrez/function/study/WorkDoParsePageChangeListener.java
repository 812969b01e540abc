/*
 * Updates the exam-parse screen's question-type label and page counter whenever the pager selects
 * a page, reading the type name from the question itself. The scroll callbacks do nothing.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.view.ViewPager;
import android.text.Html;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class WorkDoParsePageChangeListener implements ViewPager.OnPageChangeListener {
	final WorkDoExamParseActivity activity;

	WorkDoParsePageChangeListener(WorkDoExamParseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		//当前位置
		PaperQuestionEntity question = this.activity.questionList.get(arg0);
		this.activity.questionTypeView.setText(question.getQuestionTypeName());
		// The first page of 20 renders as 1/20, with 1 in the activity's color.
		this.activity.questionPageView.setText(Html.fromHtml("<font color=\""+ this.activity.color +"\">"
				+ (arg0 + 1) + "</font>/" + this.activity.pageCount));
	}

	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
