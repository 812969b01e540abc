/*
 * Handles the reply to the server user search (arg1 589874) on the main thread. A successful reply
 * is a SearchUserInfoReciverEntity kept in activity.userSearchResult. Its user list feeds a mode-1
 * adapter, or the no-result view when the list is empty. A failure shows message.obj as toast
 * text.
 */
package net.ralrivel.project.megrez.function.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.SearchUserInfoReciverEntity;
import net.ralrivel.project.megrez.function.common.userlist.UserListAdapter;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class UserSearchHandler extends Handler {

    UserSearchHandler(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.arg1) {
        case 589874:
            if(message.arg2 == 0) {
                // The reply is stored before the asynCode check, so even a reply that is not shown
                // replaces userSearchResult.
                activity.userSearchResult = (SearchUserInfoReciverEntity)message.obj;
                // Results are shown only when the reply answers the latest request (same asynCode)
                // and the box is not empty.
                if((activity.asynCode).equals(activity.userSearchResult.getAsynCode()) && !StringUtils2.isEmpty(activity.searchEditText.getText())) {
                    activity.resetResultViews();
                    if(activity.userSearchResult.getUserList().isEmpty()) {
                        activity.resultLayout.setVisibility(View.GONE);
                        activity.noResultView.setVisibility(View.VISIBLE);
                        activity.hintView.setVisibility(View.GONE);
                    } else {
                        activity.resultAdapter = new UserListAdapter(activity, activity.userSearchResult.getUserList(), 1);
                        activity.resultListView.setAdapter(activity.resultAdapter);
                        activity.resultLayout.setVisibility(View.VISIBLE);
                        activity.defaultView.setVisibility(View.GONE);
                    }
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
