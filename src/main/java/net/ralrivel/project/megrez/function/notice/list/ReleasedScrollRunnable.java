/*
 * Scrolls the released-detail scroll view toward the attachment grid. It reads screen position and
 * measured height, so it must run after layout.
 */
package net.ralrivel.project.megrez.function.notice.list;

//发布消息滚动，实现跳转带有滚动动画
class ReleasedScrollRunnable implements Runnable {
    final NoticeReleasedDetailActivity activity;

    ReleasedScrollRunnable(NoticeReleasedDetailActivity releasednoticedetailactivity) {
        super();
        activity = releasednoticedetailactivity;
    }

    @Override
    public void run() {
        // 获取附件展示控件在屏幕中的位置
        int location[] = new int[2];
        activity.attachmentGrid.getLocationOnScreen(location);
        // 计算滚动条需要滚动的位置，并给出边界处理(减去ScrollView的高度，确保附件控件也能显示出来)
        int needScrollY = (location[1] - activity.containerScrollView.getMeasuredHeight()) < 0 ? 0
                : (location[1] - activity.containerScrollView.getMeasuredHeight());
        // 滚动页面
        activity.containerScrollView.smoothScrollTo(0, needScrollY);
    }
}
