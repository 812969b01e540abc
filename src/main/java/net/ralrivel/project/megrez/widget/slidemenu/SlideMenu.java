package net.ralrivel.project.megrez.widget.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 侧滑菜单：菜单（behind）在下层，内容（above）在上层，内容横向滑开时露出菜单。
 * 页面 0 为菜单打开，1 为显示内容，2 为右侧（第二）菜单打开。
 */
public class SlideMenu extends RelativeLayout {

    /** 菜单在左侧 */
    public static final int LEFT = 0;
    /** 菜单在右侧 */
    public static final int RIGHT = 1;
    /** 左右两侧都有菜单 */
    public static final int LEFT_RIGHT = 2;

    /** 只能从屏幕边缘拖出菜单 */
    public static final int TOUCHMODE_MARGIN = 0;
    /** 在整个内容上都可拖动 */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** 不能拖动 */
    public static final int TOUCHMODE_NONE = 2;

    /** attachToActivity：包住整个窗口（含标题栏） */
    public static final int SLIDING_WINDOW = 0;
    /** attachToActivity：只包住内容区 */
    public static final int SLIDING_CONTENT = 1;

    private final CustomViewAbove viewAbove;
    private final CustomViewBehind viewBehind;

    OnOpenedListener openedListener;
    OnClosedListener closedListener;
    OnSecondaryOpenedListener secondaryOpenedListener;

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewBehind = new CustomViewBehind(context);
        addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewAbove = new CustomViewAbove(context);
        addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewAbove.setCustomViewBehind(viewBehind);
        viewBehind.setCustomViewAbove(viewAbove);
        viewAbove.setOnPageChangeListener(new MenuPageChangeDispatcher(this));
        setMode(LEFT);
        setTouchModeAbove(TOUCHMODE_MARGIN);
    }

    /**
     * 把菜单接到 Activity 上：SLIDING_WINDOW 取出窗口 DecorView 的子视图，SLIDING_CONTENT 取出内容区的视图，
     * 作为上层内容放进本控件，再把本控件放回原处。
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlideMenu appears to already be attached");
        }
        if (slideStyle == SLIDING_WINDOW) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View decorChild = decor.getChildAt(0);
            decor.removeView(decorChild);
            decor.addView(this);
            setContent(decorChild);
        } else {
            ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
            View content = contentParent.getChildAt(0);
            contentParent.removeView(content);
            contentParent.addView(this);
            setContent(content);
        }
    }

    public void setContent(View view) {
        viewAbove.setContent(view);
        showContent(false);
    }

    public View getContent() {
        return viewAbove.getContent();
    }

    public void setMenu(View view) {
        viewBehind.setContent(view);
    }

    public View getMenu() {
        return viewBehind.getContent();
    }

    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT && mode != LEFT_RIGHT) {
            throw new IllegalStateException("SlideMenu mode must be LEFT, RIGHT, or LEFT_RIGHT");
        }
        viewBehind.setMode(mode);
    }

    public int getMode() {
        return viewBehind.getMode();
    }

    public void setTouchModeAbove(int touchMode) {
        viewAbove.setTouchMode(touchMode);
    }

    /**
     * 菜单打开后内容仍露出的宽度
     */
    public void setBehindOffset(int offset) {
        viewBehind.setWidthOffset(offset);
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getContext().getResources().getDimensionPixelOffset(resId));
    }

    public void setBehindScrollScale(float scale) {
        if (scale < 0 || scale > 1) {
            throw new IllegalStateException("ScrollScale must be between 0 and 1");
        }
        viewBehind.setScrollScale(scale);
    }

    public void setFadeEnabled(boolean enabled) {
        viewBehind.setFadeEnabled(enabled);
    }

    public void setFadeDegree(float degree) {
        viewBehind.setFadeDegree(degree);
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        viewAbove.setCurrentItem(0, animate);
    }

    public void showSecondaryMenu(boolean animate) {
        viewAbove.setCurrentItem(2, animate);
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        viewAbove.setCurrentItem(1, animate);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return viewAbove.getCurrentItem() == 0 || viewAbove.getCurrentItem() == 2;
    }

    public boolean isSecondaryMenuShowing() {
        return viewAbove.getCurrentItem() == 2;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), viewAbove.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        viewAbove.setCurrentItem(ss.item, false);
    }

    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        final int item;

        SavedState(Parcelable superState, int item) {
            super(superState);
            this.item = item;
        }

        SavedState(Parcel in) {
            super(in);
            item = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(item);
        }
    }
}
