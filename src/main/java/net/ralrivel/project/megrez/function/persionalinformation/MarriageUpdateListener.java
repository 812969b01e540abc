/*
 * Sends the chosen marriage status to the profile-update API under code 589862, and the reply goes
 * to the activity's updateHandler. option1 is the value sent, and options1Items is the label shown
 * in marriageText.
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

class MarriageUpdateListener implements OnLinkedSelectedListener {
	final PersionalInformationActivity activity;

	MarriageUpdateListener(PersionalInformationActivity act) {
		activity = act;
	}

	@Override
	public void onSelected(String option1, String options1Items) {
		LoadingDialog.showMessage(activity, activity.getString(R.string.common_loading_dialog));
		new HashMap<String, String>();
		activity.sessionManager.getCurrentUser();

		LoadingDialog.showMessage(activity, activity.getString(R.string.common_loading_dialog));
		Map<String, String> params = new HashMap<String, String>();
		// A session user is required, because getUserId is called on it with no null check.
		params.put("userId", activity.sessionManager.getCurrentUser().getUserId());
		params.put("marriage", option1);
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params, activity.updateHandler, 589862, new MarriageUpdateTypeToken(this));

		// The label is set without waiting for the server, so it stays even if the update fails.
		activity.marriageText.setText(options1Items);
	}

}
