/*
 * Fetches the next reply page when the recycler view comes to rest with its last item visible,
 * using the shared layout manager for positions.
 */
package net.ralrivel.project.megrez.function.study.discussion;

import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import net.ralrivel.project.megrezlib.widget.MeasuredLinearLayoutManager;

class ReplyScrollListener extends RecyclerView.OnScrollListener {

    final DiscussionReplyActivity activity;
    final MeasuredLinearLayoutManager layoutManager;

    ReplyScrollListener(DiscussionReplyActivity activity_,
                        MeasuredLinearLayoutManager layoutManager_) {
        this.activity = activity_;
        this.layoutManager = layoutManager_;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // With n items the last index is n - 1, and reaching it counts as the bottom.
            if (lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                // pageNo is raised, then lowered again if it passes totalPages. At page 2 of 2 it
                // goes to 3, drops back to 2, and a toast says there is no more data.
                activity.pageNo++;
                if (activity.pageNo > activity.totalPages) {
                    activity.pageNo--;
                    Toast.makeText(activity.activity, "没有更多的数据了！", Toast.LENGTH_SHORT).show();
                } else {
                    activity.requestReplies();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
