/*
 * Keeps the parse activity's question-type label and page counter in step with the page the pager
 * selects. The scroll callbacks do nothing.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.view.ViewPager;
import android.text.Html;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class ParsePageChangeListener implements ViewPager.OnPageChangeListener {
	final WorkDoParseActivity activity;

	ParsePageChangeListener(WorkDoParseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		PaperQuestionEntity question = this.activity.questionList.get(arg0);
		// The label comes from QuestionTypeEnum.parse of the numeric question type, not from the
		// question's own type name.
		this.activity.questionTypeView.setText(QuestionTypeEnum.parse(question.getQuestionType()).getLabel());
		// Page index 0 of 8 renders as 1/8, with 1 in the activity's color.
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
