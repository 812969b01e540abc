/*
 * UI-thread refresh after the user is removed from a group. It updates the main activity's unread
 * badge and conversation list when that activity exists, then resumes GroupsActivity if it is the
 * top screen.
 */
package net.ralrivel.project.megrez.global;

import net.ralrivel.project.megrez.function.chat.GroupsActivity;
import net.ralrivel.project.megrezlib.util.ActivityUtils;

import net.ralrivel.project.megrez.function.chat.MobMainActivity;

class GroupRefreshRunnable implements Runnable {
    final GroupChangeListener owner;

    GroupRefreshRunnable(GroupChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 刷新UI
        try {
            // The catch around these steps ignores every exception, so a failure here ends the
            // refresh silently.
            if (MobMainActivity.instance != null) {
                MobMainActivity.instance.updateUnreadBadge();
                MobMainActivity.instance.chatHistoryFragment.refreshConversations();
            }

            String topActivityName = ActivityUtils.getTopActivityName(ActivityManager2.getInstance().currentActivity);
            if (topActivityName.equals(GroupsActivity.class.getName())) {
                GroupsActivity.instance.onResume();
            }
        } catch (Exception e) {
        }
    }
}
