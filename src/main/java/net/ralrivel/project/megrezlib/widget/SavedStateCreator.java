/*
 * Parcelable creator callbacks for LazyViewPager.SavedState: createFromParcel rebuilds a state
 * from the parcel with the given class loader, and newArray returns a SavedState array of the
 * requested size.
 */
package net.ralrivel.project.megrezlib.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Creator that handles parceling of the LazyViewPager saved state.
 * 
 */
final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    public LazyViewPager.SavedState createState(final Parcel in, final ClassLoader loader) {
        return (new LazyViewPager.SavedState(in, loader));
    }

    public LazyViewPager.SavedState[] newStateArray(final int size) {
        return (new LazyViewPager.SavedState[size]);
    }

    @Override
    public Object createFromParcel(final Parcel in, final ClassLoader loader) {
        return createState(in, loader);
    }

    /**
     * The returned array's component type is SavedState, not Object.
     */
    @Override
    public Object[] newArray(final int size) {
        return newStateArray(size);
    }
}
