/*
 * Reacts to a date chosen in the picker: the birthday string is shown at once and sent to the
 * profile-update API, and the reply goes to the activity's updateHandler.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.lansarix.pickerview.loop.date.DatePickListener;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;

class BirthdayPickListener implements DatePickListener {
	final PersionalInformationActivity activity;
	BirthdayPickListener(PersionalInformationActivity act){
		activity  = act;
	}
	@Override
	public void onDateSelected(int year, int month, int day, String birthday) {
		// The label changes before the server replies, so it shows the new date even if the update
		// later fails.
		activity.birthdayText.setText(birthday);

		Map<String, String> params = new HashMap<String, String>();
		// The user comes from UserSession.getInstance() rather than the activity's sessionManager,
		// and it must not be null here.
		User currentUser = UserSession.getInstance().getCurrentUser();
		params.put("userId", currentUser.getUserId());
		params.put("birthday", birthday);
		// Sent with code 589862, the profile-update code that updateHandler matches.
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params, activity.updateHandler, 589862, new BirthdayUpdateTypeToken(this));
	}

}
