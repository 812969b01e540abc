/*
 * Measures every adapter item through the recycler during onMeasure and derives the RecyclerView's
 * height from them. In a vertical list the item heights are summed; in a horizontal list the first
 * item's height is used. An EXACTLY height spec overrides the measured value, and the width passed
 * on is the incoming width spec.
 */
package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通过实现onMeasure，修复recyclerView总是占满parent的情况。
 * 测量出子view的尺寸，让recyclerView随着child的尺寸改变自己随着变化(有时候child数量太少的话)
 */
public class MeasuredLinearLayoutManager extends LinearLayoutManager {
    private final int[] scratchSize = new int[2];
    private int defaultSize = 100;

    // 测量子View的尺寸的数组 0表示的是宽，1表示的是高

    private int[] childSizes = new int[2];

    public MeasuredLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * 测量指定位置的view的尺寸 这里测量都用UNSPECIFIED即可，子View可以无限大
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
            int[] childSize) {
        // Each item is obtained from the recycler, measured, and handed back with recycleView so
        // the later layout pass can reuse it.
        View child = recycler.getViewForPosition(position);
        if (child != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(widthSpec,
                    ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                            lp.height));
            // Sizes include margins and are written into the shared childSize array: slot 0 holds
            // the width, slot 1 the height.
            childSize[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childSize[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            recycler.recycleView(child);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
            int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;// 这个值记录需要显示所有item至少需要用到的总宽度
        int height = 0;

        // If measuring an item throws, childSizes still holds the previous item's values, and
        // those values are added again for that position.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        childSizes);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // 判断滑动方向
            if (getOrientation() == HORIZONTAL) {
                // 因为是水平构建的列表，所以宽度是累加的，高度则取第一个item的高度
                width = width + childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                // 因为是竖直构建的列表，所以高度是累加的，宽度则取第一个item的宽度
                height = height + childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }

        // AT_MOST and UNSPECIFIED keep the measured value, so three vertical items 40, 60 and 50
        // tall give 150 even under an AT_MOST limit of 100.
        switch (heightMode) {
            // 如果是固定的精确的值，就使用给定的高度
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            // 如果是wrap_content，使用测量得到的高度
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:

                break;
        }

        setMeasuredDimension(widthSpec, height);
    }
}
