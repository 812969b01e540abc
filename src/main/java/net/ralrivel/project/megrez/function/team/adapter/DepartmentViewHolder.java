/*
 * Caches the views of one department row so that getView skips findViewById on recycled rows.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DepartmentViewHolder {
	RelativeLayout itemLayout;
	TextView nameText;
	ImageView avatarImage;
	TextView activationText;
}
