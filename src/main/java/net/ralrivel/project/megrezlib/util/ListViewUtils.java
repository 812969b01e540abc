/*
 * Adds up the measured heights of all adapter items plus the dividers between them, giving the
 * full content height of a ListView.
 */
package net.ralrivel.project.megrezlib.util;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListViewUtils {
    public static int getListViewHeight(ListView listView) {
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        int count = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs means UNSPECIFIED, so each item reports its natural size.
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // There are count - 1 dividers, so an empty adapter gives minus one divider height.
        return totalHeight + listView.getDividerHeight() * (count - 1);
    }
}
