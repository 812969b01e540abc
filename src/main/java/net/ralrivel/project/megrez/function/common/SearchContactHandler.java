/*
 * Handles the reply to the role-user list request (arg1 589921) and filters it locally, since that
 * request sends no keyword. On success it drops the signed-in user and keeps users whose mobile,
 * real name or nick contains the search box text. The kept users go into activity.roleUsers, which
 * the click listener indexes by position, and are shown through a mode-4 adapter. When none match,
 * the no-result view is shown instead. A failed reply shows message.obj as a toast.
 */
package net.ralrivel.project.megrez.function.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.megrez.function.common.userlist.UserListAdapter;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class SearchContactHandler extends Handler {

    SearchContactHandler(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        LoadingDialog.dismissLoading();
        switch(message.arg1) {
        case 589921:
            if(message.arg2 == 0) {
                Iterator<User> iterator = ((List<User>)message.obj).iterator();
                // List that skips null and duplicate users
                activity.roleUsers = new ArrayList<User>() {

                    // The override returns true even when it skips a user. Duplicates are found
                    // with contains, so User.equals decides what counts as the same user.
                    public boolean add(User user) {
                        if(!contains(user) && user != null)
                            super.add(user);
                        return true;
                    }

                    public void add(int i, User user) {
                        if(!contains(user) && user != null)
                            super.add(i, user);
                    }
                };
                while(iterator.hasNext()) {
                    User user = iterator.next();
                    if(user.getUserId().equals((UserSession.getInstance().getCurrentUser()).getUserId())) {
                        // Removing through the iterator changes the list that arrived in the
                        // message, not only what is shown.
                        iterator.remove();
                        continue;
                    }
                    // The keyword is read again from the box for each user, so matching uses the
                    // text as it is when the reply arrives, not the text the request went out for.
                    activity.currentKeyword = activity.searchEditText.getEditableText().toString();
                    // && binds tighter than ||, so a field counts only if it is non-blank and
                    // contains the keyword. The match is case-sensitive: with keyword "li", the
                    // real name "Amelia" matches but "Lisa" does not.
                    if(StringUtils2.isNotBlank(user.getMobile()) && user.getMobile().contains(activity.currentKeyword) || StringUtils2
                            .isNotBlank(user.getRealName()) && user.getRealName().contains(activity.currentKeyword) || StringUtils2.isNotBlank(user.getNick()) && user.getNick().contains(activity.currentKeyword))
                        activity.roleUsers.add(user);
                }
                activity.resetResultViews();
                if(activity.roleUsers.isEmpty()) {
                    activity.resultLayout.setVisibility(View.GONE);
                    activity.noResultView.setVisibility(View.VISIBLE);
                    activity.hintView.setVisibility(View.GONE);
                } else {
                    activity.resultAdapter = new UserListAdapter(activity, activity.roleUsers, 4);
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
