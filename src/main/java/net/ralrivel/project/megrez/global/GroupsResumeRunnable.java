/*
 * UI-thread task posted when a group is dissolved. It calls onResume on GroupsActivity when that
 * activity is the top screen, and otherwise does nothing, just like GroupsRefreshRunnable.
 */
package net.ralrivel.project.megrez.global;

import net.ralrivel.project.megrez.function.chat.GroupsActivity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;

class GroupsResumeRunnable implements Runnable {
    final GroupChangeListener owner;

    GroupsResumeRunnable(GroupChangeListener owner) {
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
