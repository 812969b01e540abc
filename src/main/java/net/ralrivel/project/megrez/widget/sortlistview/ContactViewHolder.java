/*
 * Caches a contact row's header, avatar, name and status views so that ContactAdapter avoids
 * repeated findViewById lookups.
 */
package net.ralrivel.project.megrez.widget.sortlistview;

import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.RoundedImageView;

final class ContactViewHolder {
	TextView catalog;
	RoundedImageView avatar;
	TextView nameView;
	ImageView statusIcon;
}
