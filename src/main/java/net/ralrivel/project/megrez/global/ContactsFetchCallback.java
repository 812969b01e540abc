/*
 * Second step of contact sync. It receives user profiles from findByUsernames and sets each user's
 * index header, turning blank avatars into null. It puts a new-friends entry at the front, then
 * stores the result in the chat helper's memory and the local database. Every path reports to the
 * helper's contacts sync listener: false on a nonzero code or request failure, true after saving.
 */
package net.ralrivel.project.megrez.global;

import android.util.Log;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;
import net.ralrivel.project.megrezlib.util.StringUtils2;

class ContactsFetchCallback implements ApiCallback {
    final ContactsSyncCallback syncCallback;

    ContactsFetchCallback(ContactsSyncCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    @Override
    public void onSuccess(String method, Map<String, String> formParams,
                        ApiResponse apiResponse, Object responsePayload) {
        if (apiResponse.code != 0) {
            Log.d("FetchContactsFromServer", "取联系人信息错误：" + apiResponse.message);
            HXSDKHelper.getInstance().notifyContactsSyncListener(false);
        } else {
            List<User> userList = (List<User>) responsePayload;
            Map<String, User> userMap = new HashMap<String, User>();
            // A null payload counts as an empty list, so the new-friends entry is still saved.
            if(userList==null) userList = new ArrayList<User>();
            for (int i = 0; i < userList.size(); i++) {
                User user = userList.get(i);
                syncCallback.appContext.updateHeader(UserSession.getInstance().getDisplayName(user), user);
                if (StringUtils2.isBlank(user.getAvatar())) {
                    user.setAvatar(null);
                }
                // The map is keyed by username. With a repeated username the map keeps the later
                // user, while the list keeps both.
                userMap.put(user.getUsername(), user);
            }
            User user = new User();
            user.setUsername("item_new_friends");
            user.setNick(AppContext.appContext.getString(R.string.Application_and_notify));
            userMap.put("item_new_friends", user);
            // Index 0 makes the new-friends entry the first row saved.
            userList.add(0, user);

            ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userMap);
            //存入内存
            //存入db
            UserDao dao = new UserDao(AppContext.appContext);
            dao.saveContactList(userList);

            HXSDKHelper.getInstance().notifyContactsSyncListener(true);

            //判断有没有聊天组同步到本地
            if (HXSDKHelper.getInstance().isGroupsSyncedWithServer()) {
                // Events are only notified here once groups are synced as well; otherwise nothing
                // is sent from this path.
                HXSDKHelper.getInstance().notifyForRecevingEvents();
            }
        }
    }

    @Override
    public void onFailure(String method, ApiResponse apiResponse) {
        Log.d("http_error", apiResponse.message);
        HXSDKHelper.getInstance().notifyContactsSyncListener(false);
    }
}
