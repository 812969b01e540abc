/*
 * Toggles one photo in the adapter's shared selectedPaths list when it is tapped, and updates the
 * row's checkbox and dark overlay to match. It then reports the new state and the bind-time
 * position to the adapter's check listener, if one is set.
 */
package net.ralrivel.project.megrez.function.datumbase;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

class PhotoClickListener implements View.OnClickListener {
    final PhotoChooseAdapter adapter;
    final String path;
    final CheckBox checkBox;
    final ImageView imageView;
    final int position;

    PhotoClickListener(PhotoChooseAdapter adapter , String path, CheckBox checkBox, ImageView imageView, int position) {
        this.adapter = adapter;
        this.path = path;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean selected;
        // contains and remove compare by String equality. A tap on a selected path removes one
        // equal entry, and since adding happens only when no equal entry exists, that path is then
        // fully unselected.
        if (adapter.selectedPaths.contains(path)) {
            adapter.selectedPaths.remove(path);
            checkBox.setChecked(false);
            imageView.setColorFilter(null);
            selected = false;
        } else {
            adapter.selectedPaths.add(path);

            checkBox.setChecked(true);
            imageView.setColorFilter(Color.parseColor("#77000000"));
            selected = true;
        }
        // The listener is optional, and the selection list changes whether or not anyone is told.
        if(adapter.selectListener != null){
            adapter.selectListener.onItemCheck(selected, position);
        }

    }
}
