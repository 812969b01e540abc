/*
 * Caches the views of one bout row so BoutListAdapter can store it in the row's tag and rebind
 * recycled rows without repeated findViewById lookups.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.view.View;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.ListViewForScrollView;

class BoutViewHolder {

    TextView examTime;
    TextView examNumber;
    ListViewForScrollView childListView;
    View underLineMatch;
    View underLineLeft;
    final BoutListAdapter adapter;

    BoutViewHolder(BoutListAdapter adapter) {
        this.adapter = adapter;
    }

}
