/*
 * Holds one attachment row's views, found once when NoticeAttachmentAdapter inflates the row and
 * kept as the row's tag for reuse.
 */
package net.ralrivel.project.megrez.function.notice.list.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AttachmentViewHolder {
    final NoticeAttachmentAdapter adapter;
    RelativeLayout container;
    ImageView typeImage;
    TextView nameView;
    TextView sizeView;

    AttachmentViewHolder(NoticeAttachmentAdapter attachmentadapter)
    {
        adapter = attachmentadapter;
    }
}
