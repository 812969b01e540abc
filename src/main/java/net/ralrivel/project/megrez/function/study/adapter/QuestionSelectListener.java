package net.ralrivel.project.megrez.function.study.adapter;

import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

/**
 * 试题按钮选择事件监听器
 * 
 */
public interface QuestionSelectListener {
	/**
	 * 试题按钮选择
	 * 
	 * @param question 试题
	 */
	void onQuestionSelected(PaperQuestionEntity question);
}
