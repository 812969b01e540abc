/*
 * Caches the views of one notice_local_files_choose_attachment_list_item row for LocalFileAdapter.
 * The container and checkbox are set together during binding and by LocalFileClickListener to show
 * whether the row's path is selected.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class LocalFileViewHolder extends RecyclerView.ViewHolder {

        final LocalFileAdapter adapter;
        /**
         * Holds the row's click listener and shows the selected highlight.
         */
        RelativeLayout container;
        CheckBox checkBox;
        ImageView typeImage;
        TextView nameView;
        TextView sizeView;

        public LocalFileViewHolder(LocalFileAdapter adapter,View root) {
            super(root);
            this.adapter = adapter;
            container = (RelativeLayout) root.findViewById(R.id.notice_local_files_choose_attachment_list_item_container);
            checkBox = (CheckBox) root.findViewById(R.id.notice_local_files_choose_attachment_list_item_CheckBox);
            typeImage = (ImageView) root.findViewById(R.id.notice_local_files_choose_attachment_list_item_attachment_type_img);
            nameView = (TextView) root.findViewById(R.id.notice_local_files_choose_attachment_list_item_name);
            sizeView = (TextView) root.findViewById(R.id.notice_local_files_choose_attachment_list_item_size);
        }
    }
