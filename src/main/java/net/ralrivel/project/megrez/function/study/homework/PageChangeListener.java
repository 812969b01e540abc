package net.ralrivel.project.megrez.function.study.homework;

/**
 * Updates the preview title with the page position whenever the image pager settles on a new page.
 * For example, index 2 with a total of 5 gives 预览附件(3/5). It then calls notifyDataSetChanged on
 * the activity's pager adapter.
 */
class PageChangeListener implements net.ralrivel.project.megrezlib.widget.PageChangeListener {
    final HomeworkPreviewImageActivity activity;

    PageChangeListener(HomeworkPreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        activity.titleText.setText("预览附件" + "(" + (index + 1) + "/"
                + activity.totalCount + ")");
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
