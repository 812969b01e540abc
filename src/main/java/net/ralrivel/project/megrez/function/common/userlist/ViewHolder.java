/*
 * Holds the avatar and name views of one user row, so recycled rows skip repeated view lookups.
 */
package net.ralrivel.project.megrez.function.common.userlist;

import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.RoundedImageView;

/**
 * ViewHolder
 */
class ViewHolder {
    public RoundedImageView avatar;
    public TextView nameText;
}
