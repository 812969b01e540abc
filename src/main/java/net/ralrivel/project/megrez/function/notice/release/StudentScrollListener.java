package net.ralrivel.project.megrez.function.notice.release;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page of students when the last row comes into view, unless a page is still
 * loading or the last page came back short.
 */
class StudentScrollListener extends RecyclerView.OnScrollListener {
    final NoticeChooseReceiverActivity activity;
    final LinearLayoutManager layoutManager;

    StudentScrollListener(NoticeChooseReceiverActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int total = layoutManager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && total > 0
                && layoutManager.findLastVisibleItemPosition() >= total - 1
                && !activity.isLoadingStudents && activity.lastLoadCount >= activity.pageSize) {
            activity.pageNo++;
            activity.loadStudents();
        }
    }
}
