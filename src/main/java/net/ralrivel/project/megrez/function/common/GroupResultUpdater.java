/*
 * Shows the result of a group lookup on the UI thread. It builds a mode-2 user-list adapter from
 * the given users, puts it on the result list and makes the result layout visible.
 */
package net.ralrivel.project.megrez.function.common;

import android.view.View;
import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.megrez.function.common.userlist.UserListAdapter;

class GroupResultUpdater implements Runnable {
    final GroupSearchTask task;
    final List<User> users;

    GroupResultUpdater(GroupSearchTask groupsearchtask, List<User> list) {
        task = groupsearchtask;
        users = list;
    }

    public void run() {
        // The result is dropped if the search type is no longer 2 by the time this runs.
        if(task.activity.searchType == 2) {
            task.activity.resultAdapter = new UserListAdapter(task.activity, users, 2);
            task.activity.resultLayout.setVisibility(View.VISIBLE);
            task.activity.resultListView.setAdapter(task.activity.resultAdapter);
        }
    }
}
