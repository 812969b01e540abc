/*
 * Caches one manager row's views, stored as the row tag, for reuse by StudyGroupMemberAdapter.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.megrezlib.widget.RoundedImageView;

final class TeacherViewHolder {
    RelativeLayout container;
    TextView nameText;
    RoundedImageView avatar;
    TextView inactiveText;
    TextView meText;
}
