/*
 * First step of contact sync. The chat SDK hands over the usernames in the server contact list,
 * and their profiles are requested from findByUsernames. ContactsFetchCallback handles the reply,
 * read as a user list through FriendUserListTypeToken. An SDK error reports a failed sync.
 */
package net.ralrivel.project.megrez.global;

import com.easemob.EMValueCallBack;
import com.easemob.applib.controller.HXSDKHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrezlib.util.JsonUtils;

class ContactsSyncCallback implements EMValueCallBack {
    final AppContext appContext;

    ContactsSyncCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    public void fetchContactsByUsernames(List<String> usernames) {
        //设置参数
        Map<String, String> params = new HashMap<String, String>();
        // All names travel as one JSON array in the "usernames" parameter.
        params.put("usernames", JsonUtils.toJson(usernames));
        HttpRequestHelper.getWithListener(ApiMethods.findByUsernames, AppConstants.apiVersion, params, new ContactsFetchCallback(this), new FriendUserListTypeToken(this));
    }

    @Override
    public void onError(int i, String s) {
        //failed to fetch contacts from server
        HXSDKHelper.getInstance().notifyContactsSyncListener(false);
    }

    @Override
    public void onSuccess(Object o) {
        //获取到服务器上的联系人usernames
        fetchContactsByUsernames((List<String>) o);
    }
}
