/*
 * Handles the reply to the organization member search on the main thread. A reply with arg1 589927
 * and arg2 0 carries a List<User>. That list is stored in activity.orgaUsers, which the click
 * listener indexes by row position, and is shown through a mode-4 adapter. Any other arg2 means
 * failure, and message.obj is then shown as toast text.
 */
package net.ralrivel.project.megrez.function.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.util.List;

import net.ralrivel.project.megrez.function.common.userlist.UserListAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class OrgSearchHandler extends Handler {

    OrgSearchHandler(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public void handleMessage(Message message) {
        // The loading dialog is dismissed for every message, even one whose arg1 matches no case.
        LoadingDialog.dismissLoading();
        super.handleMessage(message);
        switch(message.arg1) {
        case 589927:
            if(message.arg2 == 0) {
                activity.orgaUsers = (List<User>)message.obj;
                // Old result views are reset before the new state is set. An empty list switches
                // to the no-result view rather than showing an empty list.
                activity.resetResultViews();
                if(activity.orgaUsers.isEmpty()) {
                    activity.resultLayout.setVisibility(View.GONE);
                    activity.noResultView.setVisibility(View.VISIBLE);
                    activity.hintView.setVisibility(View.GONE);
                } else {
                    activity.resultAdapter = new UserListAdapter(activity, activity.orgaUsers, 4);
                    activity.resultListView.setAdapter(activity.resultAdapter);
                    activity.resultLayout.setVisibility(View.VISIBLE);
                    activity.defaultView.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
            }
            break;

        default:
            break;
        }
    }

    final SearchActivity activity;
}
