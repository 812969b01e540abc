/*
 * Completes the group-invitation member lookup. On a zero result code, it writes the returned
 * users to the local group-contact table. Whatever the code, it then calls onResume on
 * GroupsActivity when that screen is on top. Failures are only logged.
 */
package net.ralrivel.project.megrez.global;

import android.util.Log;

import net.ralrivel.project.megrez.function.chat.GroupsActivity;
import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;
import net.ralrivel.project.megrezlib.util.ActivityUtils;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;

class GroupListCallback implements ApiCallback {
    final GroupChangeListener listener;

    GroupListCallback(GroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String apiName, Map<String, String> paramMap, ApiResponse resp, Object data) {
        if (resp.code == 0) {
            // 将群成员信息保存到本地数据库
            List<User> localUsers = (List<User>) data;
            DemoDBManager.getInstance().insertGroupContactList(localUsers);
        }
        String topActivityName = ActivityUtils.getTopActivityName(ActivityManager2.getInstance().currentActivity);
        // This check runs for any result code, so the screen is resumed even when nothing new was
        // stored.
        if (topActivityName.equals(GroupsActivity.class.getName())) {
            GroupsActivity.instance.onResume();
        }
    }

    @Override
    public void onFailure(String apiName, ApiResponse resp) {
        Log.d("http_error", resp.message);
    }
}
