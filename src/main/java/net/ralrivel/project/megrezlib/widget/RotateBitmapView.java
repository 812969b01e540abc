package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image turns round while the view is attached (the loading spinner).
 */
public class RotateBitmapView extends ImageView {

    final Handler handler = new Handler(Looper.getMainLooper());

    final Runnable redrawRunnable = new RotateBitmapViewRedrawRunnable(this);

    private float degrees;

    private boolean rotating;

    public RotateBitmapView(Context context) {
        super(context);
    }

    public RotateBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rotating = true;
        handler.post(redrawRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRotation();
        super.onDetachedFromWindow();
    }

    public void stopRotation() {
        rotating = false;
        handler.removeCallbacks(redrawRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
        if (rotating) {
            degrees = (degrees + 12) % 360;
        }
    }
}
