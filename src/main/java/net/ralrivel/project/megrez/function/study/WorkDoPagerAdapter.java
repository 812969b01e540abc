/*
 * Supplies question fragments to the work screen's pager. It builds each fragment lazily from the
 * question's type and caches it in the activity's fragmentList. Choice and judgement fragments
 * report answers back to this adapter, and composite fragments get an AnswerListener that pages
 * forward on completion. The page count follows paperQuestionList, so that list is set before the
 * adapter is attached.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class WorkDoPagerAdapter extends FragmentStatePagerAdapter implements QuestionAnswerListener {
	final WorkDoActivity activity;

	public WorkDoPagerAdapter(WorkDoActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.paperQuestionList == null ? 0 : activity.paperQuestionList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// fragmentList must already hold one slot per question, as PaperLoadedRunnable prepares
		// it, or get throws.
		WorkDoBaseFragment fragment = activity.fragmentList.get(position);
		PaperQuestionEntity question = activity.paperQuestionList.get(position);
		if (fragment == null) {
			if (question.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
					|| question.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()) {
				fragment = ChoiceQuestionFragment.newInstance(question, activity.fontSize, false);
				// Multi-choice fragments also get this listener, but onAnswered pages forward only
				// for single choice and judgement.
				fragment.setAnswerListener(this);
			} else if (question.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
				fragment = JudgeQuestionFragment.newInstance(question, activity.fontSize);
				fragment.setAnswerListener(this);
			} else if (question.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
				fragment = EssayQuestionFragment.newInstance(question, activity.fontSize);
			} else if (question.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
				fragment = CompositeQuestionFragment.newInstance(question, activity.fontSize);
				((CompositeQuestionFragment) fragment).setListener(new AnswerListener(this));
			} else if (question.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
				fragment = BlankFillingFragment.newInstance(question, activity.fontSize);
			}
			activity.fragmentList.set(position, fragment);
		}
		return fragment;
	}

	@Override
	public void onAnswered(PaperQuestionEntity currentQuestion, int selectedCount) {
		if (currentQuestion.getIndex() < this.activity.fragmentList.size()) {
			if (currentQuestion.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
					|| currentQuestion.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
				// Answering the question at index 3 moves the pager to page 4.
				this.activity.viewPager.setCurrentItem(currentQuestion.getIndex() + 1);
			}
		}
	}
}
