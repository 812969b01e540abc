package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A GridView that shows all its rows and draws thin lines between its cells.
 */
public class LineGridView extends GridViewForScrollView {

    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        super(context);
        linePaint.setColor(Color.LTGRAY);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        int columns = getNumColumns();
        if (childCount == 0 || columns <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View cell = getChildAt(i);
            // a line on the right of every cell but the last in its row, one under every cell
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
        }
    }
}
