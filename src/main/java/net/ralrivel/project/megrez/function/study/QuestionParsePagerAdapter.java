/*
 * Pager adapter that shows one parse fragment per question in the WorkDoParseActivity's question
 * list. Fragments are built lazily and cached in the activity's fragments list at the question's
 * index, so that list must already hold one slot per question, null until first use. The fragment
 * class is chosen by question type, and only the essay fragment is built without the user-answer
 * flag.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class QuestionParsePagerAdapter extends FragmentStatePagerAdapter {
    public QuestionParsePagerAdapter(WorkDoParseActivity workDoParseActivity, FragmentManager fm) {
        super(fm);
        this.activity = workDoParseActivity;
    }

    @Override
    public int getCount() {
        // A null question list gives an empty pager instead of an exception.
        return activity.questionList == null ?  0 : activity.questionList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused, and only a null slot leads to creation.
        WorkDoBaseFragment currentFragment = activity.fragments.get(position);
        PaperQuestionEntity questionInfo = activity.questionList.get(position);

        if (currentFragment == null) {
            // Single and multiple selection share the choice fragment.
            if ((questionInfo.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue())
                    || (questionInfo.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue())) {
                currentFragment = ChoiceQuestionParseFragment.newInstance(questionInfo, activity.containUserAnswer, activity.fontSize);
            } else if (questionInfo.getQuestionType() == QuestionTypeEnum.Judgement.getValue()) {
                currentFragment = JudgeQuestionParseFragment.newInstance(questionInfo, activity.containUserAnswer, activity.fontSize);
            } else if (questionInfo.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                currentFragment = BlankFillingParseFragment.newInstance(questionInfo, activity.containUserAnswer, activity.fontSize);
            } else if (questionInfo.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                currentFragment = CompositeQuestionParseFragment.newInstance(questionInfo, activity.containUserAnswer, activity.fontSize);
            } else if (questionInfo.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                currentFragment = EssayQuestionParseFragment.newInstance(questionInfo, activity.fontSize);
            }

            // The slot is written even when no type branch matched. It then stays null, so the
            // next call tries again.
            activity.fragments.set(position, currentFragment);
        }

        return  currentFragment;
    }

    final WorkDoParseActivity activity;
}
