/*
 * RecyclerView holder for an unreleased-notice row. The constructor looks up the swipe layout, the
 * tap container, the title, the time, the state label and the delete action once.
 * UnreleasedNoticeAdapter.bindHolder then fills and wires them each time the row is bound.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.swipe.CustomSwipeLayout;

class UnreleasedViewHolder extends RecyclerView.ViewHolder {

    final UnreleasedNoticeAdapter adapter;
    /**
     * Root swipe layout, whose status bindHolder resets on each bind.
     */
    CustomSwipeLayout swipeLayout;
    RelativeLayout container;
    TextView titleView;
    TextView modifyTimeView;
    TextView releaseStateView;
    /**
     * Delete action; its tag carries the row position for the adapter's onClick.
     */
    LinearLayout deleteView;

    public UnreleasedViewHolder(UnreleasedNoticeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        swipeLayout = (CustomSwipeLayout) itemView
                .findViewById(R.id.notice_unreleased_list_item_swipelayout);
        container = (RelativeLayout) itemView
                .findViewById(R.id.notice_unreleased_list_item_container);
        titleView = (TextView) itemView.findViewById(R.id.notice_unreleased_list_item_title);
        modifyTimeView = (TextView) itemView
                .findViewById(R.id.notice_unreleased_list_item_modify_time);
        releaseStateView = (TextView) itemView
                .findViewById(R.id.notice_unreleased_list_item_release_state);
        deleteView = (LinearLayout) itemView
                .findViewById(R.id.notice_unreleased_list_item_delete);
    }

}
