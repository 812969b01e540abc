/*
 * UI-thread task posted after a join application is accepted. It calls onResume on GroupsActivity
 * only when that activity is the top screen, and otherwise does nothing.
 */
package net.ralrivel.project.megrez.global;

import net.ralrivel.project.megrez.function.chat.GroupsActivity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;

class GroupsRefreshRunnable implements Runnable {
    final GroupChangeListener owner;

    GroupsRefreshRunnable(GroupChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String topActivityName = ActivityUtils.getTopActivityName(ActivityManager2.getInstance().currentActivity);
        if (topActivityName.equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }
}
