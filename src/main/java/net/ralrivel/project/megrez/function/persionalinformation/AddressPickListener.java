/*
 * Sends the address chosen in the picker to the profile-update API and shows it on the profile
 * screen. The province, city and county ids go to the server, and the reply goes to the activity's
 * areaHandler under code 589862. The label is set at once and does not wait for that reply.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.lansarix.pickerview.picker.address.AddressSelectListener;
import com.lansarix.pickerview.picker.address.util.AddressFormatter;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

class AddressPickListener implements AddressSelectListener {
	final PersionalInformationActivity activity;

	AddressPickListener(PersionalInformationActivity act) {
		activity = act;
	}

	@Override
	public void onAddressSelected(String provinceName, String provinceId, String cityName, String cityId, String countyName, String countyId) {
		// A user must be set in the session, because getUserId is called on it with no null check.
		Map<String, String> params = new HashMap<String, String>();
		User currentUser = activity.sessionManager.getCurrentUser();
		params.put("userId", currentUser.getUserId());
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		params.put("countyId", countyId);
		HttpRequestHelper.request(ApiMethods.updateUserInfo, AppConstants.apiVersion, params, activity.areaHandler, 589862, new AddressUpdateTypeToken(this));

		// AddressFormatter builds the label from the three ids and the activity's areaItems, which
		// DataListCallback fills when address data arrives.
		activity.areaText.setText(AddressFormatter.format(activity, provinceId, cityId, countyId, activity.areaItems));
		String address = AddressFormatter.format(activity, provinceId, cityId, countyId, activity.areaItems);
	}
}
