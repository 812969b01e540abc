/*
 * Looks up once the child views that FileAdapter fills and that FileClickListener updates for one
 * file row.
 */
package net.ralrivel.project.megrez.function.notice.release.attach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the adapter that created this holder.
     */
    final FileAdapter adapter;
    RelativeLayout container;
    CheckBox checkBox;
    ImageView typeIcon;
    TextView nameView;
    TextView sizeView;

    /**
     * The casts expect the layout notice_database_choose_file_list_item; a different layout would
     * fail here with a ClassCastException or leave fields null.
     */
    public FileViewHolder(FileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout)itemView.findViewById(R.id.notice_database_choose_file_list_item_container);
        checkBox = (CheckBox) itemView.findViewById(R.id.notice_database_choose_file_list_item_CheckBox);
        typeIcon = (ImageView) itemView.findViewById(R.id.notice_database_choose_file_list_item_attachment_type_img);
        nameView = (TextView)itemView.findViewById(R.id.notice_database_choose_file_list_item_name);
        sizeView = (TextView)itemView.findViewById(R.id.notice_database_choose_file_list_item_size);
    }

}
