/*
 * On a date pick, shows the date string in the birthday field, then sends it with the current user
 * id to the user-info update endpoint. The User-typed response goes to the activity's
 * contactHandler.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.lansarix.pickerview.loop.date.DatePickListener;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;

class BirthdayPickListener2 implements DatePickListener {
    final ContactInformationActivity activity;

    BirthdayPickListener2(ContactInformationActivity contactInformationActivity) {
        activity=contactInformationActivity;
    }

    @Override
    public void onDateSelected(int y, int m, int d, String date) {
        activity.birthdayTxt.setText(date);
        Map<String, String> params = new HashMap<String, String>();
        // Reads the user from the UserSession singleton, while the other picker listeners go
        // through activity.sessionManager.
        params.put("userId", UserSession.getInstance().getCurrentUser()
                .getUserId());
        params.put("birthday",
                date);
        HttpRequestHelper.request(ApiMethods.updateUserInfo,
                AppConstants.apiVersion, params, activity.contactHandler,
                589862,
                new BirthdayUpdateType(BirthdayPickListener2.this));

    }
}
