/*
 * Caches the single label view of a tag row in StudyGroupMemberAdapter.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.TextView;

final class TagViewHolder {
    TextView tagText;
}
