/*
 * Holds the two text views of one team row so TeamListAdapter2 can reuse them through the view
 * tag.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.widget.TextView;

class TeamItemHolder {

    public TextView nameView;
    public TextView memberNumView;

}
