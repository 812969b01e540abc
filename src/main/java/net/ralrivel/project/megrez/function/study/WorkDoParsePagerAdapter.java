/*
 * Supplies the exam-parse screen's pager with one fragment per question. Each fragment is created
 * on first request according to the question's type and cached in the activity's fragments list,
 * so later requests reuse it. The page count follows questionList, and get(position) needs
 * fragments to hold a slot for every position.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

/**
 * 考试作业解析fragment适配器
 */
class WorkDoParsePagerAdapter extends FragmentStatePagerAdapter {
	final WorkDoExamParseActivity activity;

	public WorkDoParsePagerAdapter(WorkDoExamParseActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.questionList == null ? 0 : activity.questionList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// 先从缓存列表中取已创建的fragment
		WorkDoBaseFragment fragment = activity.fragments.get(position);
		PaperQuestionEntity question = activity.questionList.get(position);
		if (fragment == null) {
			// Every type except essay also receives containUserAnswer. Essay fragments get only
			// the question and the font size.
			if (question.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
					|| question.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
				// 单选/多选
				fragment = ChoiceQuestionParseFragment.newInstance(question, activity.containUserAnswer, activity.fontSize);
			} else if (question.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
				// 判断
				fragment = JudgeQuestionParseFragment.newInstance(question, activity.containUserAnswer, activity.fontSize);
			} else if (question.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
				// 复合题
				fragment = CompositeQuestionParseFragment.newInstance(question, activity.containUserAnswer, activity.fontSize);
			} else if (question.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
				// 简答题
				fragment = EssayQuestionParseFragment.newInstance(question, activity.fontSize);
			} else if (question.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
				// 填空
				fragment = BlankFillingParseFragment.newInstance(question, activity.containUserAnswer, activity.fontSize);
			}
			// Caching the new fragment lets ExamParseFontSizeListener find it and resize its text
			// when the font size changes.
			activity.fragments.set(position, fragment);
		}
		return fragment;
	}
}
