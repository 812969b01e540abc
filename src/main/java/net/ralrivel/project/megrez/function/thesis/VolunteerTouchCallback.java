/*
 * Drag and swipe callback for the rows behind ChooseVolunteerActivity.paperAdapter. A drag reports
 * the move to that adapter, and a swipe reports the row's removal. While a swipe is in progress,
 * the row fades and follows the finger. The only effect this class has on data is these adapter
 * notifications.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

class VolunteerTouchCallback extends ItemTouchHelper.SimpleCallback {
    final ChooseVolunteerActivity activity;

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags passed to SimpleCallback.
     */
    VolunteerTouchCallback(ChooseVolunteerActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Log.v("zxy", "clearView");
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha is 1 minus the swiped share of the row width. A dX of 150 on a 600-pixel row
            // gives 1 - 0.25 = 0.75, and a full-width swipe gives 0.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {

            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {

            }
        }
        // Returning true tells ItemTouchHelper the move was accepted, so dragging goes on from the
        // new position.
        activity.paperAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Log.v("zxy", "onSelectedChanged");
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // The position is read before notifying, while the holder still maps to its adapter slot.
        activity.paperAdapter.notifyItemRemoved(position);
    }
}
