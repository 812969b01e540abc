/*
 * Finishes the contact-added lookup. On a zero result code, it cleans each returned User, saves
 * those unknown to the SDK contact cache, merges all of them into that cache and refreshes
 * conversations. Non-zero codes and HTTP failures are only logged.
 */
package net.ralrivel.project.megrez.global;

import android.util.Log;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class ContactsLoadCallback implements ApiCallback {
    final ContactEventListener listener;

    ContactsLoadCallback(ContactEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String apiName, Map<String, String> paramMap, ApiResponse resp, Object data) {
        if (resp.code != 0) {
            Log.d("onContactAdded", "添加联系人错误" + resp.message);
            return;
        }

        // The cast relies on the request having been parsed with UserListTypeToken2.
        List<User> userList = (List<User>) data;

        Map<String, User> localUsers = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
        Map<String, User> toAddUsers = new HashMap<String, User>();
        for (int i = 0; i < userList.size(); i++) {
            User user = userList.get(i);
            listener.owner.updateHeader(UserSession.getInstance().getDisplayName(user), user);
            // Blank avatar text is kept as null rather than as an empty or whitespace string.
            if (StringUtils2.isBlank(user.getAvatar())) {
                user.setAvatar(null);
            }

            // Users already cached are not saved again, yet they still enter toAddUsers and
            // replace their cached entries below with the fresh server data.
            if (!localUsers.containsKey(user.getUsername())) {
                listener.owner.userDao.saveContact(user);
            }
            toAddUsers.put(user.getUsername(), user);
        }
        // Merging after the loop changes the shared map once, in a single putAll.
        localUsers.putAll(toAddUsers);
        listener.owner.refreshConversations();
    }

    @Override
    public void onFailure(String apiName, ApiResponse resp) {
        Log.d("http_error", resp.message);

    }
}
