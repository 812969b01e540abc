/*
 * Applies a profession pick: shows the loading dialog, then sends the chosen id with the current
 * user id to the user-info update endpoint, and puts the picked label in the profession field. The
 * User-typed response goes to the activity's contactHandler.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.lansarix.pickerview.picker.option.OnLinkedSelectedListener;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ProfessionPickListener implements OnLinkedSelectedListener {
    final ContactInformationActivity activity;

    ProfessionPickListener(ContactInformationActivity contactInformationActivity) {
        activity=contactInformationActivity;
    }

    @Override
    public void onSelected(String id, String name) {
        LoadingDialog.showMessage(activity,
                activity.getString(R.string.common_loading_dialog));
        Map<String, String> params = new HashMap<String, String>();
        // A null current user would throw here, before the request is sent or the label changes.
        params.put("userId", activity.sessionManager.getCurrentUser()
                .getUserId());
        params.put("profession", id);
        HttpRequestHelper.request(ApiMethods.updateUserInfo,
                AppConstants.apiVersion, params, activity.contactHandler,
                589862,
                new ProfessionUpdateType(ProfessionPickListener.this));
        // The label is set from the picker's name right after the request call.
        activity.professionalTxt.setText(name);
    }
}
