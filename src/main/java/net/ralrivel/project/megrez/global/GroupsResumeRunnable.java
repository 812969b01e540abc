package net.ralrivel.project.megrez.global;

import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.utils.CommonUtils;

class GroupsResumeRunnable implements Runnable {
    final GroupChangeListener owner;

    GroupsResumeRunnable(GroupChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls onResume directly to reload the group list, and only while GroupsActivity is the
        // top activity.
        String Grouptopactivity = CommonUtils.getTopActivity(ActivityManager2.getInstance().currentActivity);
        if (Grouptopactivity.equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }
}
