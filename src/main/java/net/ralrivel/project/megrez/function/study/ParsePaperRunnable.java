/*
 * Builds the question list from the activity's otsData off the UI thread, and groups it by type
 * into questionMap. When testPaperType is 1, it also builds the linked grouping. It then posts
 * PaperLoadedRunnable to update the UI.
 */
package net.ralrivel.project.megrez.function.study;

import java.util.ArrayList;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.util.PaperQuestions;
import net.ralrivel.project.megrez.function.study.converter.PaperConverter;

class ParsePaperRunnable implements Runnable {
	final WorkDoMessageHandler handler;

	ParsePaperRunnable(WorkDoMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		// otsData and its paper are non-null here, because WorkDoMessageHandler checks both before
		// it schedules this runnable.
		handler.activity.paperQuestionList = (ArrayList<PaperQuestionEntity>) PaperConverter.buildQuestions(handler.activity.otsData.getPaper());
		handler.activity.questionMap = handler.activity.groupQuestionsByType(handler.activity.paperQuestionList);
		if (handler.activity.testPaperType == 1) {
			handler.activity.questionMapLinked = PaperQuestions.groupByQuestionType(handler.activity.paperQuestionList);
		}
		// The UI is touched only inside the posted runnable, after every list and map field has
		// been set.
		handler.activity.runOnUiThread(new PaperLoadedRunnable(this));
	}
}
