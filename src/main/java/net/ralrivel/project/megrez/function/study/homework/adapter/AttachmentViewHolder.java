/*
 * Caches one grid cell's thumbnail and name views so that AttachmentGridAdapter2 can reuse them
 * without calling findViewById again.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AttachmentViewHolder {

    final AttachmentGridAdapter2 adapter;

    AttachmentViewHolder(AttachmentGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    ImageView thumbnail;
    TextView nameView;
}
