package com.lansarix.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lansarix.pickerview.single.adapter.ArrayWheelAdapter;

/**
 * 滚轮：竖直排列的选项，可拖动、快速滑动，停下后对齐到最近的一项，中间一行为选中项
 */
public class WheelView extends ScrollView {

    /** 选中项改变（滚动停下后）时回调 */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int index);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DELAY = 60;

    private final LinearLayout container;
    private final int itemHeight;
    private final Paint linePaint = new Paint();
    private ArrayWheelAdapter<?> adapter;
    private OnWheelChangedListener listener;
    private int selectedIndex;
    private boolean scrollPending;
    private boolean touching;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            settle();
        }
    };

    public WheelView(Context context) {
        super(context);
        itemHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // 上下各留两行空白，使第一项和最后一项也能滚到中间
        container.setPadding(0, itemHeight * (VISIBLE_ITEMS / 2), 0, itemHeight * (VISIBLE_ITEMS / 2));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 换一组数据；选中项保持原序号，超出新列表时取最后一项
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, old, container);
            if (view != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(view, i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            }
        }
        if (container.getChildCount() > count) {
            container.removeViews(count, container.getChildCount() - count);
        }
        setSelectedIndex(Math.max(0, Math.min(selectedIndex, count - 1)));
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        highlight();
        // 布局完成后才能滚到该项，见 onLayout
        scrollPending = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (!touching) {
            removeCallbacks(settle);
            postDelayed(settle, SETTLE_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 拖动或惯性滑动期间不断重排，停下 SETTLE_DELAY 毫秒后才对齐
        removeCallbacks(settle);
        postDelayed(settle, SETTLE_DELAY);
    }

    private void settle() {
        if (touching || scrollPending || adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int index = Math.round(getScrollY() / (float) itemHeight);
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (getScrollY() != index * itemHeight) {
            smoothScrollTo(0, index * itemHeight);
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            highlight();
            if (listener != null) {
                listener.onChanged(this, index);
            }
        }
    }

    private void highlight() {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setAlpha(i == selectedIndex ? 1f : 0.4f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 中间选中行的上下两条分隔线
        float top = getScrollY() + itemHeight * (VISIBLE_ITEMS / 2);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
