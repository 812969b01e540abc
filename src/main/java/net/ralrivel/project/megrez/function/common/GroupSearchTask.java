/*
 * Fetches one chat group by id from the server and turns it into a one-item result list. The group
 * is stored in activity.group, where the click listener reads it later. The list is handed to
 * GroupResultUpdater through runOnUiThread, so the views are only touched on the UI thread.
 */
package net.ralrivel.project.megrez.function.common;

import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

class GroupSearchTask implements Runnable {
    final SearchActivity activity;
    final String groupId;

    GroupSearchTask(SearchActivity searchactivity, String s) {
        activity = searchactivity;
        groupId = s;
    }

    public void run() {
        try {
            this.activity.group = EMGroupManager.getInstance().getGroupFromServer(groupId);
            List<User> list = new ArrayList<User>();
            // The group name fills both real name and nick, and the group id goes into the
            // username, so the group fits the User-based result list.
            User user = new User();
            user.setRealName(this.activity.group.getGroupName());
            user.setNick(this.activity.group.getGroupName());
            user.setUsername(groupId);
            list.add(user);
            activity.runOnUiThread(new GroupResultUpdater(this, list));
        }
        catch(EaseMobException ebe) {
            // A failed lookup only prints the trace. No view changes, and activity.group keeps its
            // earlier value because the assignment never completed.
            ebe.printStackTrace();
        }
    }
}
