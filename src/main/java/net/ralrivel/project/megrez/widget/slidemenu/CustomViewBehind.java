package net.ralrivel.project.megrez.widget.slidemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单的下层：放菜单视图，随上层滑动按 scrollScale 视差移动，并在未完全打开时蒙上一层渐隐的暗色。
 */
public class CustomViewBehind extends ViewGroup {

    private View content;
    private CustomViewAbove viewAbove;
    private int mode = SlideMenu.LEFT;
    private int widthOffset;
    private float scrollScale;
    private boolean fadeEnabled;
    private float fadeDegree;
    private boolean childrenEnabled;
    private final Paint fadePaint = new Paint();

    public CustomViewBehind(Context context) {
        super(context);
    }

    void setCustomViewAbove(CustomViewAbove viewAbove) {
        this.viewAbove = viewAbove;
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content);
    }

    public View getContent() {
        return content;
    }

    void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    int getMode() {
        return mode;
    }

    void setWidthOffset(int offset) {
        widthOffset = offset;
        requestLayout();
    }

    void setScrollScale(float scale) {
        scrollScale = scale;
    }

    void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    void setFadeDegree(float degree) {
        if (degree > 1.0f || degree < 0.0f) {
            throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
        }
        fadeDegree = degree;
    }

    /**
     * 菜单宽度：本控件宽度减去留给内容的宽度
     */
    int getBehindWidth() {
        return Math.max(0, getWidth() - widthOffset);
    }

    /**
     * 上层未打开菜单时禁止触摸菜单里的控件
     */
    public void setChildrenEnabled(boolean enabled) {
        childrenEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !childrenEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !childrenEnabled;
    }

    /**
     * 上层滚动到 x 时下层跟随：完全打开时菜单在原位，关闭时按 scrollScale 移出。
     */
    void scrollBehindTo(int x, int y) {
        int behindWidth = getBehindWidth();
        int vis = View.VISIBLE;
        if (mode == SlideMenu.RIGHT) {
            if (x <= 0) {
                vis = View.INVISIBLE;
            }
            scrollTo((int) ((x - behindWidth) * scrollScale), y);
        } else {
            // 左侧菜单；LEFT_RIGHT 时右侧没有第二菜单视图，向右滑开时不显示
            if (x >= 0) {
                vis = View.INVISIBLE;
            }
            scrollTo((int) ((x + behindWidth) * scrollScale), y);
        }
        setVisibility(vis);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int behindWidth = getBehindWidth();
        if (mode == SlideMenu.RIGHT) {
            content.layout(width - behindWidth, 0, width, height);
        } else {
            content.layout(0, 0, behindWidth, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) {
            int contentWidth = Math.max(0, width - widthOffset);
            content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fadeEnabled && viewAbove != null && getBehindWidth() > 0) {
            // 打开程度越小暗色越重：完全打开时不蒙，刚开始拉出时为 fadeDegree
            float percentOpen = Math.min(1f, Math.abs(viewAbove.getScrollX()) / (float) getBehindWidth());
            int alpha = (int) (fadeDegree * 255 * (1 - percentOpen));
            if (alpha > 0) {
                fadePaint.setColor(Color.argb(alpha, 0, 0, 0));
                canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight(), fadePaint);
            }
        }
    }
}
