/*
 * Sends the chosen profession to the profile-update API and puts its label in regionText without
 * waiting for the reply. A loading dialog opens first, and the reply goes to the activity's
 * updateHandler under code 589862.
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

class ProfessionUpdateListener  implements OnLinkedSelectedListener {

	final PersionalInformationActivity activity;

	ProfessionUpdateListener(PersionalInformationActivity act) {
		activity = act;
	}

	@Override
	public void onSelected(String option1, String options1Items) {
		LoadingDialog.showMessage(activity, activity.getString(R.string.common_loading_dialog));
		Map<String, String> params = new HashMap<String, String>();
		// A session user is required, because getUserId is called on it with no null check.
		params.put("userId", activity.sessionManager.getCurrentUser().getUserId());
		params.put("profession", option1);
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params, activity.updateHandler, 589862, new ProfessionUpdateTypeToken(this));

		activity.regionText.setText(options1Items);
	}
}
