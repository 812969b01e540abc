package net.ralrivel.project.megrez.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹动画（录音时显示）：几个圆（RippleView）依次从中心放大并淡出，循环播放，
 * 直到 stopRipple。波纹画在本布局的子控件下面。
 */
public class RippleLayout extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final int DURATION = 3000;
    private static final float SCALE = 4.0f;

    /**
     * RippleView 画圆所用的画笔与描边宽度
     */
    Paint circlePaint;
    float strokeWidth;

    private boolean rippling = false;
    private AnimatorSet animatorSet;
    private final List<RippleView> rippleViews = new ArrayList<RippleView>();

    public RippleLayout(Context context) {
        super(context);
        init(context);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 0;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#661b9efc"));

        int radius = (int) (32 * density);
        LayoutParams params = new LayoutParams(2 * radius, 2 * radius);
        params.addRule(CENTER_IN_PARENT, TRUE);

        List<Animator> animators = new ArrayList<Animator>();
        int delay = DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(this, context);
            // 放在最底层，不遮住布局里的其他控件
            addView(rippleView, i, params);
            rippleViews.add(rippleView);
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f, SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f), i * delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startRipple() {
        if (rippling) {
            return;
        }
        for (RippleView rippleView : rippleViews) {
            rippleView.setVisibility(VISIBLE);
        }
        animatorSet.start();
        rippling = true;
    }

    public void stopRipple() {
        if (!rippling) {
            return;
        }
        animatorSet.end();
        for (RippleView rippleView : rippleViews) {
            rippleView.setVisibility(INVISIBLE);
        }
        rippling = false;
    }

    public boolean isRippling() {
        return rippling;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }
}
