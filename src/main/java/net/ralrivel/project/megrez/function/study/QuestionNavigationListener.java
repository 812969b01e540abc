/*
 * Callbacks a composite question raises for a sub-question: either it is finished, or the pager
 * moved on to the page at index.
 */
package net.ralrivel.project.megrez.function.study;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

public interface QuestionNavigationListener {
	void onQuestionCompleted(PaperQuestionEntity question, PaperQuestionEntity sub, int index);

	void onNextQuestion(PaperQuestionEntity question, PaperQuestionEntity sub, int index);
}
