package net.ralrivel.project.megrez.function.datumbase;

import android.support.v4.view.ViewPager;

/**
 * 大图翻页时在标题中显示当前是第几张
 */
class StudentScrollListener implements ViewPager.OnPageChangeListener {

    final PictureActivity activity;

    StudentScrollListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first of five pictures shows "(1/5)".
        activity.setTitleText("图片(" + (position + 1) + "/" + activity.imagePaths.size() + ")");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
