/*
 * Caches the views of one notice_database_choose_file_list_item row for SelectedFileAdapter.
 * FileClickListener later sets the container's selected state and the checkbox together to show
 * whether the row's path is chosen.
 */
package net.ralrivel.project.megrez.function.study.homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the click listener for the row and shows the selected highlight.
         */
        RelativeLayout container;
        /**
         * The adapter's bind and FileClickListener always set it to the same value as the
         * container's selected state.
         */
        CheckBox checkBox;
        ImageView typeImage;
        TextView nameView;
        TextView sizeView;
        final SelectedFileAdapter adapter;
        public FileViewHolder(SelectedFileAdapter adapter,View root) {
            super(root);
            this.adapter = adapter;
            container = (RelativeLayout) root.findViewById(R.id.notice_database_choose_file_list_item_container);
            checkBox = (CheckBox) root.findViewById(R.id.notice_database_choose_file_list_item_CheckBox);
            typeImage = (ImageView) root.findViewById(R.id.notice_database_choose_file_list_item_attachment_type_img);
            nameView = (TextView) root.findViewById(R.id.notice_database_choose_file_list_item_name);
            sizeView = (TextView) root.findViewById(R.id.notice_database_choose_file_list_item_size);
        }
    }
