package net.ralrivel.project.megrez.function.study;

import android.support.v4.view.ViewPager;

/**
 * 复合题小题翻页时更新页码指示（当前页/小题数）
 */
class CompositeQuestionParsePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CompositeQuestionParseFragment fragment;

    CompositeQuestionParsePageChangeListener(CompositeQuestionParseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updatePageIndicator(position);
    }
}
