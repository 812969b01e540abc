package net.ralrivel.project.megrez.function.thesis;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

/**
 * ItemTouchHelper callback attached to volunteerRecyclerView when creating a new application.
 * Dragging up or down reorders the list from volunteerAdapter.getVolunteers() through repeated
 * neighbouring swaps, and swiping right fades and slides the row with the finger. clearView and
 * onSelectedChanged only log under the "dragTag" tag.
 */
class VolunteerDragCallback extends ItemTouchHelper.SimpleCallback {
    final ChooseVolunteerHandler handler;

    VolunteerDragCallback(ChooseVolunteerHandler handler, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.handler = handler;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Log.v("dragTag", "clearView");
    }

    //滑动事件
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                            float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //左右滑动时让item逐渐消失
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }
    }


    //如果你需要交换拖拽的 Item 的数据，可以使用 adapter.notifyItemMoved(int, int)方法。
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView
            .ViewHolder target) {

        final int fromPosition = viewHolder.getAdapterPosition();//得到item原来的position
        final int toPosition = target.getAdapterPosition();//得到目标position
        // Swapping step by step moves one entry and shifts the ones between. For example, [A,B,C]
        // from 0 to 2 becomes [B,A,C], then [B,C,A]; from 2 to 0 it becomes [A,C,B], then [C,A,B].
        if (fromPosition < toPosition) {

            if (handler.activity.volunteerAdapter.getVolunteers() != null) {
                for (int i = fromPosition; i < toPosition; i++) {
                    ChooseVolunteerActivity.swapEntities(handler.activity.volunteerAdapter.getVolunteers(), i, i + 1);
                }
            }
        } else {

            if (handler.activity.volunteerAdapter.getVolunteers() != null) {
                for (int i = fromPosition; i > toPosition; i--) {
                    ChooseVolunteerActivity.swapEntities(handler.activity.volunteerAdapter.getVolunteers(), i, i - 1);
                }
            }
        }
        // notifyItemMoved animates the move, then notifyDataSetChanged rebinds every row from the
        // reordered list.
        handler.activity.volunteerAdapter.notifyItemMoved(fromPosition, toPosition);
        handler.activity.volunteerAdapter.notifyDataSetChanged();
        // Returning true tells ItemTouchHelper that the move was accepted, so it keeps dragging
        // from the new position.
        return true;
    }

    //滑动选定状态变化时回调
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Log.v("dragTag", "onSelectedChanged");
    }

    //item被滑出时回调
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        final int pos = viewHolder.getAdapterPosition();//得到当前Item的position
        // Reports the swiped position to the adapter as removed.
        handler.activity.volunteerAdapter.notifyItemRemoved(pos);//移除Item

    }
}
