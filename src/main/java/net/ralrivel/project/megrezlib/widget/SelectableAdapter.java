package net.ralrivel.project.megrezlib.widget;

import android.widget.BaseAdapter;

/**
 * A extend of {@link BaseAdapter} with an item selection hook.
 */
public abstract class SelectableAdapter extends BaseAdapter {
    /**
     * Select the item at the given position.
     * 
     * @param position
     *            the selected position
     */
    public abstract void selectItem(int position);
}
