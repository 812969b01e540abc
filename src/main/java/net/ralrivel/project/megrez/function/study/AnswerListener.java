/*
 * Moves the activity's pager forward one page when a question reports that it is completed, and
 * ignores the next-question callback.
 */
package net.ralrivel.project.megrez.function.study;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class AnswerListener implements QuestionNavigationListener {
	final WorkDoPagerAdapter adapter;

	AnswerListener(WorkDoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onQuestionCompleted(PaperQuestionEntity question, PaperQuestionEntity nextQuestion, int index) {
		// This guard stops paging at the last page. With 5 fragments, indexes 0 to 3 advance and
		// index 4 stays where it is.
		if (question.getIndex() < this.adapter.activity.fragmentList.size() - 1) {
			this.adapter.activity.viewPager.setCurrentItem(question.getIndex() + 1);
		}
	}

	@Override
	public void onNextQuestion(PaperQuestionEntity question, PaperQuestionEntity nextQuestion, int index) {

	}
}
