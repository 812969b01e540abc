/*
 * Adds the user profiles fetched by AppContext.fetchUsersByNames to the group contact table. A
 * nonzero code or an empty or null list changes nothing; a request failure is logged.
 */
package net.ralrivel.project.megrez.global;

import android.util.Log;

import com.easemob.chatuidemo.db.DemoDBManager;
import com.easemob.chatuidemo.domain.User;

import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrezlib.http.ApiCallback;
import net.ralrivel.project.megrezlib.http.ApiResponse;

class GroupsFetchCallback implements ApiCallback {
    final AppContext appContext;

    GroupsFetchCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(String method, Map<String, String> formParams,
                        ApiResponse apiResponse, Object responsePayload) {
        // Any nonzero code is dropped without logging.
        if (apiResponse.code == 0) {
            List<User> userList = (List<User>) responsePayload;

            if (userList != null && userList.size() > 0) {
                DemoDBManager.getInstance().insertGroupContactList(userList);
            }
        }
    }

    @Override
    public void onFailure(String method, ApiResponse apiResponse) {
        Log.d("http_error", apiResponse.message);
    }
}
