/*
 * Scrolls the received-detail scroll view so that the attachment grid comes into view. It reads
 * on-screen position and measured height, so it must run after layout.
 */
package net.ralrivel.project.megrez.function.notice.list;

//接收通知滚动Runnable，实现带滚动效果的跳转
class ReceivedScrollRunnable implements Runnable {
    final NoticeReceivedDetailActivity activity;

    ReceivedScrollRunnable(NoticeReceivedDetailActivity receivednoticedetailactivity) {
        super();
        activity = receivednoticedetailactivity;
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
