package net.ralrivel.project.megrezlib.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwipeLayout set by numbers: drag edge 0 left, 1 right, 2 top, 3 bottom; status 1 closes
 * the row at once (a recycled row forgets it was open), 0 opens it; swipe mode 0 lay-down, 1
 * pull-out.
 */
public class CustomSwipeLayout extends SwipeLayout {

    public CustomSwipeLayout(Context context) {
        super(context);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEdge(int edge) {
        setDragEdge(DragEdge.values()[edge]);
    }

    public void setStatus(int status) {
        if (status == 1) {
            closeNow();
        } else {
            open();
        }
    }

    public void setSwipeMode(int mode) {
        setShowMode(ShowMode.values()[mode]);
    }
}
