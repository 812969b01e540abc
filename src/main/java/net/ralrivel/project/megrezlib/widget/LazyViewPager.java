package net.ralrivel.project.megrezlib.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that reports page changes to a PageChangeListener and keeps its page across a state
 * save.
 */
public class LazyViewPager extends ViewPager {

    private final LazyViewPagerDataObserver observer = new LazyViewPagerDataObserver(this);

    private PagerAdapter lazyAdapter;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (lazyAdapter != null) {
            lazyAdapter.unregisterDataSetObserver(observer);
        }
        lazyAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    /**
     * Keeps the current page inside the adapter's new count.
     */
    void dataSetChanged() {
        int count = lazyAdapter == null ? 0 : lazyAdapter.getCount();
        if (count > 0 && getCurrentItem() >= count) {
            setCurrentItem(count - 1, false);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentItem(savedState.position, false);
    }

    /**
     * The shown page, saved around the ViewPager's own state.
     */
    public static class SavedState extends AbsSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
