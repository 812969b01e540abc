/*
 * A circle view that a RippleLayout creates; it starts invisible and draws with the layout's
 * shared paint and stroke width.
 */
package net.ralrivel.project.megrez.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class RippleView extends View {
    final RippleLayout rippleLayout;

    public RippleView(RippleLayout layout, Context context) {
        super(context);
        rippleLayout = layout;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre and radius come from the shorter side, so 100x80 gives centre (40, 40). The
        // stroke width is subtracted so the outline stays inside the bounds.
        int radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(radius, radius, radius - rippleLayout.strokeWidth, rippleLayout.circlePaint);
    }
}
