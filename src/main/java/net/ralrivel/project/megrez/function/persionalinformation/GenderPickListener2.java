/*
 * Applies a gender pick: shows the loading dialog, sends the chosen id with the current user id to
 * the user-info update endpoint, and puts the picked label in the gender field. The User-typed
 * response goes to the activity's contactHandler.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.lansarix.pickerview.picker.option.OnLinkedSelectedListener;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class GenderPickListener2 implements OnLinkedSelectedListener {

    final ContactInformationActivity activity;

    GenderPickListener2(ContactInformationActivity contactInformationActivity) {
        activity=contactInformationActivity;
    }

    @Override
    public void onSelected(String id, String name) {
        LoadingDialog.showMessage(activity,
                activity.getString(R.string.common_loading_dialog));
        Map<String, String> params = new HashMap<String, String>();
        User user = activity.sessionManager.getCurrentUser();
        // With no current user, the request is still sent, only without a userId parameter.
        if (user != null) {
            params.put("userId", user.getUserId());
        }

        params.put("gender", id);
        HttpRequestHelper.request(ApiMethods.updateUserInfo,
                AppConstants.apiVersion, params, activity.contactHandler,
                589862,
                new GenderUpdateType(GenderPickListener2.this));
        // The label is set right after the request call, not when its response arrives.
        activity.sexTxt.setText(name);
    }
}
