/*
 * Holds one file row's container, checkbox, type icon, name and size views, looked up once when
 * the holder is created. LocalFileAdapter fills them on each bind. LocalFileClickListener sets the
 * container's selected state and the checkbox directly.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class LocalFileViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout container;
    CheckBox checkBox;
    ImageView typeImage;
    TextView nameView;
    TextView sizeView;

    final LocalFileAdapter adapter;

    public LocalFileViewHolder(LocalFileAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;

        container = (RelativeLayout) itemView.findViewById(R.id.notice_local_files_choose_attachment_list_item_container);
        checkBox = (CheckBox) itemView.findViewById(R.id.notice_local_files_choose_attachment_list_item_CheckBox);
        typeImage = (ImageView) itemView.findViewById(R.id.notice_local_files_choose_attachment_list_item_attachment_type_img);
        nameView = (TextView) itemView.findViewById(R.id.notice_local_files_choose_attachment_list_item_name);
        sizeView = (TextView) itemView.findViewById(R.id.notice_local_files_choose_attachment_list_item_size);
    }
}
