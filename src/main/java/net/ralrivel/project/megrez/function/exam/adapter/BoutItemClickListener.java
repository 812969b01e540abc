/*
 * Item click listener that BoutListAdapter attaches to each bout row's nested arrangement list;
 * onItemClick takes no action for any position.
 */
package net.ralrivel.project.megrez.function.exam.adapter;

import android.view.View;
import android.widget.AdapterView;

class BoutItemClickListener implements AdapterView.OnItemClickListener {
    final BoutListAdapter adapter;

    BoutItemClickListener(BoutListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
