package net.ralrivel.project.megrez.function.study;

import android.support.v4.view.ViewPager;

/**
 * 复合题小题翻页时更新页码指示（当前页/小题数）
 */
class CompositeQuestionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CompositeQuestionFragment fragment;

    CompositeQuestionPageChangeListener(CompositeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updatePageIndicator(position);
    }
}
