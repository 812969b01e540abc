/*
 * Holds the four widgets of one link row. LinkAdapter keeps it as the row view's tag so recycled
 * rows can skip findViewById.
 */
package net.ralrivel.project.megrez.function.discovery.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class LinkViewHolder {
    final LinkAdapter adapter;

    LinkViewHolder(LinkAdapter adapter) {
        this.adapter = adapter;
    }
    ImageView image;
    TextView name;
    TextView content;
    Button openButton;
}
