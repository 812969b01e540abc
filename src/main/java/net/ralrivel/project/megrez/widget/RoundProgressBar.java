package net.ralrivel.project.megrez.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：中间显示百分比，进度以圆弧表示（满值100）。
 * setProgress(目标, 步长) 由 ProgressThread 从0逐步走到目标值。
 */
public class RoundProgressBar extends View {

    /**
     * 当前显示的进度，ProgressThread 逐步累加
     */
    float currentProgress;
    /**
     * 目标值按步长整除后剩下的部分，最后一次补上
     */
    float remainder;
    private float max = 100;
    private boolean noProgress;
    private ProgressThread progressThread;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#dddddd"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setColor(Color.parseColor("#1b9efc"));
        textPaint.setColor(Color.parseColor("#1b9efc"));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 直接显示给定进度，可在任意线程调用。
     */
    public void setProgress(float progress) {
        currentProgress = Math.max(0, Math.min(progress, max));
        noProgress = false;
        postInvalidate();
    }

    /**
     * 从0开始每100毫秒增加 step，直到 target；先停掉上一次的动画。
     */
    public void setProgress(float target, float step) {
        stopProgressThread();
        currentProgress = 0;
        remainder = 0;
        noProgress = false;
        progressThread = new ProgressThread(this);
        progressThread.setTarget(Math.min(target, max), step);
        progressThread.start();
    }

    /**
     * 没有进度数据：停止动画，显示空圆环和"--"。
     */
    public void setNoProgress() {
        stopProgressThread();
        currentProgress = 0;
        noProgress = true;
        postInvalidate();
    }

    private void stopProgressThread() {
        if (progressThread != null) {
            progressThread.stopProgress();
            progressThread = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressThread();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360 * currentProgress / max, false, progressPaint);
        String text = noProgress ? "--" : ((int) currentProgress) + "%";
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, cx, textY, textPaint);
    }
}
