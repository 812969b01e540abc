/*
 * Computes the detail screen's scroll and header offsets once the second header layout has a
 * measured height.
 */
package net.ralrivel.project.megrez.function.team;

import net.ralrivel.project.cjjskjdx.R;

class HeaderMeasureRunnable implements Runnable {
    final ActivityContactDetail activity;

    HeaderMeasureRunnable(ActivityContactDetail activitycontactdetail) {
        activity = activitycontactdetail;
    }

    public void run() {
        activity.scrollOffset = activity.getResources().getDimensionPixelSize(R.dimen.contact_header_avatar_min_margin_size);
        // The header offset is half the height left after two margins; for example, a height of
        // 300 and a margin of 30 give (300 - 60) / 2 = 120.
        activity.headerOffset = (activity.detailHeader2Layout.getHeight() - activity.scrollOffset * 2) / 2;
    }
}
