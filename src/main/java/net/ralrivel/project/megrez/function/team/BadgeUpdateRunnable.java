package net.ralrivel.project.megrez.function.team;

import android.view.View;

class BadgeUpdateRunnable implements Runnable {
    final TeamFragment fragment;
    final int count;

    BadgeUpdateRunnable(TeamFragment teamfragment, int i) {
        fragment = teamfragment;
        count = i;
    }

    /**
     * A count of zero or below hides the label with INVISIBLE, so it still keeps its space in
     * the layout.
     */
    public void run() {
        if (count > 0) {
            fragment.unreadLabel.setText(String.valueOf(count));
            fragment.unreadLabel.setVisibility(View.VISIBLE);
        } else {
            fragment.unreadLabel.setVisibility(View.INVISIBLE);
        }
    }
}
