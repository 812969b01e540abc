/*
 * Keeps the image preview title in step with the pager. On each page selection it rewrites the
 * position counter and refreshes the adapter; scroll callbacks are left empty.
 */
package net.ralrivel.project.megrez.function.notice.list;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final NoticePreviewImageActivity activity;

    ImagePageChangeListener(NoticePreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting index 2 with a totalCount of 5 shows (3/5).
        activity.titleText.setText("预览附件(" + (position + 1) + "/" + activity.totalCount + ")");
        activity.imagePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
