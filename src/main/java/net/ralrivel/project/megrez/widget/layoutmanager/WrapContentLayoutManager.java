/*
 * A LinearLayoutManager that sizes its RecyclerView to the measured content. onMeasure measures
 * every adapter item through measureChild and sums the sizes along the orientation. The size
 * across the orientation comes from the first item, and EXACTLY specs then override the result.
 */
package net.ralrivel.project.megrez.widget.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentLayoutManager extends LinearLayoutManager {

    /**
     * Scratch array reused across items: index 0 holds width plus horizontal margins, index 1
     * height plus vertical margins.
     */
    private int[] childSize = new int[2];

    public WrapContentLayoutManager(Context context) {
        super(context);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        View view = recycler.getViewForPosition(position);
        // If no view comes back, size keeps the previous item's values.
        if (view != null) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Width is measured with the parent's spec as given; the height spec is derived from
            // the given one, the vertical padding and the item's own layout height.
            view.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), params.height));
            size[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            size[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            // Handing the view back to the recycler lets layout reuse it after measuring.
            recycler.recycleView(view);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is bound and measured on each pass, so the cost grows with the item count.
        // For example, three vertical items 50 px tall with 5 px of margins each give height 165
        // and the first item's width.
        for (int i = 0; i < state.getItemCount(); i++) {
            measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // EXACTLY replaces the computed size, while AT_MOST and UNSPECIFIED keep the content size
        // as it is. A content height of 165 stays 165 even under AT_MOST 100.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }
}
