/*
 * Drag and swipe callback for rows that mirror a ThesisListEntity's paper list. A drag reorders
 * that list in place through adjacent swaps and then notifies the owner activity's adapter. A
 * swipe fades the row as it slides.
 */
package net.ralrivel.project.megrez.function.thesis;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import net.ralrivel.project.megrez.entity.ThesisListEntity;

class PaperTouchCallback extends ItemTouchHelper.SimpleCallback {

    final ThesisListEntity listEntity;
    final ChooseVolunteerHandler owner;

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags. onMove swaps listEntity's paper
     * list directly, so the rows stay in step only if the adapter shows that same list.
     */
    PaperTouchCallback(ChooseVolunteerHandler chooseVolunteerHandler, int dragDirs, int swipeDirs, ThesisListEntity listEntity) {
        super(dragDirs, swipeDirs);
        this.owner = chooseVolunteerHandler;
        this.listEntity = listEntity;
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
            // Alpha falls linearly with distance. On a 400-pixel row a dX of -100 gives 1 -
            // 100/400 = 0.75, and a full-width swipe gives 0.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Moving the item one step at a time keeps the rest in order. Moving 0 to 2 swaps (0,1)
        // then (1,2), so [A,B,C] becomes [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                ChooseVolunteerActivity.swapEntities(listEntity.getUserPaperList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                ChooseVolunteerActivity.swapEntities(listEntity.getUserPaperList(), i, i - 1);
            }
        }
        // notifyItemMoved lets the view animate the row, and the full refresh after it rebinds
        // every row.
        owner.activity.volunteerAdapter.notifyItemMoved(fromPosition, toPosition);
        owner.activity.volunteerAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Log.v("zxy", "onSelectedChanged");
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reports the swiped row's position to the adapter as removed.
        int position = viewHolder.getAdapterPosition();
        owner.activity.volunteerAdapter.notifyItemRemoved(position);
    }
}
