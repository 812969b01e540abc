/*
 * Parcelable creator that rebuilds SlideMenu.SavedState objects from a Parcel. The untyped
 * createFromParcel and newArray overrides delegate to the typed helpers, so callers receive
 * SavedState instances and SavedState arrays whose elements start out null.
 */
package net.ralrivel.project.megrez.widget.slidemenu;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements
        Parcelable.Creator {
    public SlideMenu.SavedState createSavedState(Parcel in) {
        return new SlideMenu.SavedState(in);
    }

    public SlideMenu.SavedState[] newSavedStateArray(int size) {
        return new SlideMenu.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
