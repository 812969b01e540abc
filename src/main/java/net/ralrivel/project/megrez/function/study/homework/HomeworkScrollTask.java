/*
 * Scrolls the detail screen toward the attachment grid. The target is the grid's on-screen top
 * minus the scroll view's height, clamped at 0; e.g. top 1500 and height 1200 scroll to 300, while
 * top 900 scrolls to 0.
 */
package net.ralrivel.project.megrez.function.study.homework;

class HomeworkScrollTask implements Runnable {
    final HomeworkDetailActivity activity;

    HomeworkScrollTask(HomeworkDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        int scrollHeight = 0;
        int[] location = new int[2];
        this.activity.attachmentGridView.getLocationOnScreen(location);
        int y = location[1] - this.activity.scrollView.getMeasuredHeight();
        if (y >= 0) {
            scrollHeight = y;
        }
        this.activity.scrollView.smoothScrollTo(0, scrollHeight);
    }
}
