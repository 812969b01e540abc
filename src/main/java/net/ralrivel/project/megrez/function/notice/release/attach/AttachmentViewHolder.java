/*
 * Caches the child views of one attachment row so AttachmentAdapter can bind them without repeated
 * lookups; it is stored as the row view's tag.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AttachmentViewHolder {
    final AttachmentAdapter adapter;
    RelativeLayout container;
    ImageView typeImage;
    TextView nameView;
    TextView sizeView;
    ImageButton deleteButton;

    AttachmentViewHolder(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }
}
