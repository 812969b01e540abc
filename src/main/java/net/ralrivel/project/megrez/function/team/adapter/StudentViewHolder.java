/*
 * Caches one student row's views, kept as the row tag; sortKeyText and divider form the letter
 * header above a section.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.RoundedImageView;

final class StudentViewHolder {
    RelativeLayout container;
    TextView sortKeyText;
    TextView nameText;
    RoundedImageView avatar;
    TextView inactiveText;
    TextView meText;
    View divider;
}
