/*
 * Pages through the sub-questions of a composite question. One answering fragment is built per
 * sub-question on demand and cached in the owning fragment's subFragments array. The adapter also
 * hears answers from those fragments. For single-selection and judgement sub-questions that are
 * not on the last page, it advances the pager and reports onNextQuestion; otherwise it reports
 * onQuestionCompleted. The owner's subQuestions list and subFragments array must line up, because
 * the page count comes from the array and each page reads the list at the same index.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class CompositeQuestionPagerAdapter
    extends FragmentStatePagerAdapter
    implements QuestionAnswerListener
{
    final CompositeQuestionFragment fragment;
    
    public CompositeQuestionPagerAdapter(CompositeQuestionFragment fragment1, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragment = fragment1;
    }

    @Override
    public void onAnswered(PaperQuestionEntity paperquestionentity, int i)
    {
        // The pager advances only when the index is below the page count minus one. For example,
        // with 3 pages an answer at index 1 moves to page 2. An answer at index 2, or any
        // multi-selection answer, goes to onQuestionCompleted instead.
        if (paperquestionentity.getIndex() < -1 + fragment.subFragments.length && (paperquestionentity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue() || paperquestionentity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()))
        {
            fragment.viewPager.setCurrentItem(1 + paperquestionentity.getIndex());
            if (fragment.listener != null)
                fragment.listener.onNextQuestion(fragment.question, paperquestionentity, 1 + paperquestionentity.getIndex());
        } else
        if (fragment.listener != null)
            fragment.listener.onQuestionCompleted(fragment.question, paperquestionentity, paperquestionentity.getIndex());
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.destroyItem(viewgroup, i, obj);
    }

    @Override
    public int getCount()
    {
        return fragment.subFragments.length;
    }

    @Override
    public Fragment getItem(int i)
    {
        WorkDoBaseFragment workdobasefragment;
        PaperQuestionEntity paperquestionentity = fragment.subQuestions.get(i);
        if (fragment.subFragments[i] == null)
        {
            workdobasefragment = null;
            // Single and multi selection share the choice fragment; judgement gets its own; any
            // other type leaves the slot null and getItem returns an empty page.
            if (paperquestionentity.getQuestionType() != QuestionTypeEnum.SingleSelection.getValue() && paperquestionentity.getQuestionType() != QuestionTypeEnum.MultiSelection.getValue())
            {
                if (paperquestionentity.getQuestionType() == QuestionTypeEnum.Judgement.getValue())
                {
                    workdobasefragment = JudgeQuestionFragment.newInstance(paperquestionentity, fragment.fontSize);
                    workdobasefragment.setAnswerListener(this);
                }
            } else
            {
                workdobasefragment = ChoiceQuestionFragment.newInstance(paperquestionentity, fragment.fontSize, true);
                workdobasefragment.setAnswerListener(this);
            }
            // A built fragment is stored so that later calls for the same page reuse it. A slot
            // left null is built again on the next call.
            fragment.subFragments[i] = workdobasefragment;
        } else
        {
            workdobasefragment = fragment.subFragments[i];
        }
        return workdobasefragment != null ? workdobasefragment : new Fragment();
    }
}
