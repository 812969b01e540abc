package net.ralrivel.project.megrez.function.study;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

/**
 * 作答回调
 */
public interface QuestionAnswerListener {

	/**
	 * 作答完成
	 * @param currentQuestion   当前试题
	 */
	void onAnswered(PaperQuestionEntity currentQuestion, int selectedCount);
}
