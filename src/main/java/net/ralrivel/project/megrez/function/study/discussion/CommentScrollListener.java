/*
 * Loads the next comment page when the list stops scrolling at its last row, capped by the page
 * count taken from the discussion detail.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.widget.AbsListView;
import android.widget.Toast;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final DiscussionCommentActivity activity;

    CommentScrollListener(DiscussionCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Asks for a page only when scrolling comes to rest while the last row shows.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            activity.pageNo++;
            // pageNo is raised first and lowered again once it passes totalPages. With 3 pages,
            // hitting the end on page 3 leaves it at 3 and shows a toast.
            if (activity.pageNo > activity.totalPages) {
                activity.pageNo--;
                Toast.makeText(activity.activity, "没有更多的数据了！", Toast.LENGTH_SHORT).show();
            } else {
                activity.requestComments();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
