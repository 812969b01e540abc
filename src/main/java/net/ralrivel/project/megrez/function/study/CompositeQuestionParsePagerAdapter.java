/*
 * Supplies the read-only parse pages for the sub-questions of a composite question, one fragment
 * per sub-question. The page count is the length of the owner's subFragments array, and getItem
 * reads subQuestions at the same index, so both must be the same size. Each fragment is built once
 * with the owner's showUserAnswer flag and font size and kept in subFragments. Unlike the
 * answering adapter, it attaches no answer listener.
 */
package net.ralrivel.project.megrez.function.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;

class CompositeQuestionParsePagerAdapter
    extends FragmentStatePagerAdapter
{

    final CompositeQuestionParseFragment fragment;

    public CompositeQuestionParsePagerAdapter(CompositeQuestionParseFragment compositequestionparsefragment1, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragment = compositequestionparsefragment1;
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
            // Any type other than single, multi or judgement yields a blank page, and the null is
            // cached so it is rebuilt on each call.
            if (paperquestionentity.getQuestionType() != QuestionTypeEnum.SingleSelection.getValue() && paperquestionentity.getQuestionType() != QuestionTypeEnum.MultiSelection.getValue())
            {
                if (paperquestionentity.getQuestionType() == QuestionTypeEnum.Judgement.getValue())
                    workdobasefragment = JudgeQuestionParseFragment.newInstance(paperquestionentity, fragment.showUserAnswer, fragment.fontSize);
            } else
            {
                // Single and multi selection both use the choice parse fragment, so one page class
                // serves either kind of choice question.
                workdobasefragment = ChoiceQuestionParseFragment.newInstance(paperquestionentity, fragment.showUserAnswer, fragment.fontSize);
            }
            fragment.subFragments[i] = workdobasefragment;
        } else
        {
            // The cached instance is returned, so a page shown again keeps the same fragment.
            workdobasefragment = fragment.subFragments[i];
        }
        return workdobasefragment != null ? workdobasefragment : new Fragment();
    }
}
