/*
 * Sends the chosen gender to the profile-update API and shows its label. A loading dialog opens
 * first, and the reply goes to the activity's updateHandler under code 589862.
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

class GenderPickListener implements OnLinkedSelectedListener {

	final PersionalInformationActivity activity;

	GenderPickListener(PersionalInformationActivity act) {
		activity = act;
	}

	@Override
	public void onSelected(String option1, String options1Items) {
		LoadingDialog.showMessage(activity, activity.getString(R.string.common_loading_dialog));
		Map<String, String> params = new HashMap<String, String>();
		User currentUser = activity.sessionManager.getCurrentUser();
		// userId is added only when a session user exists; with no user, the request carries
		// gender alone.
		if (currentUser != null) {
			params.put("userId", currentUser.getUserId());
		}
		// option1 is the value sent to the server, and options1Items is the text shown in sexText.
		params.put("gender", option1);
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params, activity.updateHandler, 589862, new GenderUpdateTypeToken(this));

		activity.sexText.setText(options1Items);
	}

}
