/*
 * Caches one friend row's views, including the teacher badge, so recycled rows skip findViewById
 * lookups.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FriendViewHolder {
	RelativeLayout itemLayout;
	TextView nameText;
	ImageView avatarImage;
	TextView activationText;
	ImageView teacherImage;
}
