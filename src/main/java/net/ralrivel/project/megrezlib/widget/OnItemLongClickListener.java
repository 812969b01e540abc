package net.ralrivel.project.megrezlib.widget;

import android.view.View;

/**
 * OnItemLongClickListener interface implemented when the user has the intent to
 * trigger the longclick event on item.
 * 
 */
public interface OnItemLongClickListener {

    /**
     * Handles the event when the item is long pressed.
     * 
     * <b>Method Description:</b>
     * <ul>
     * <li>Function is used to handle the event of long clicking the item.</li>
     * <li>Function passes the view of the long clicked item, along with its
     * position and Id.</li>
     * </ul>
     * 
     * @param view
     *            the long pressed view
     * @param position
     *            the position of the long pressed view
     * @param id
     *            the Id of the long pressed view
     */
    void onItemLongClick(View view, int position, long id);
}
