/*
 * Per-cell view cache that AttachmentGridAdapter stores as the convertView tag, so recycled grid
 * cells skip findViewById.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder{

    final AttachmentGridAdapter adapter;
    ImageView imageView;
    TextView nameView;

    GridViewHolder(AttachmentGridAdapter adapter) {
        this.adapter = adapter;
    }
}
