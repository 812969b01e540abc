package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.utils.CommonUtils;

class GroupsRefreshRunnable implements Runnable {
    final GroupChangeListener owner;

    GroupsRefreshRunnable(GroupChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reloads the group list through onResume, only while GroupsActivity is the top activity.
        String Grouptopactivity = CommonUtils.getTopActivity(ActivityManager2.getInstance().currentActivity);
        if (Grouptopactivity.equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }
}
