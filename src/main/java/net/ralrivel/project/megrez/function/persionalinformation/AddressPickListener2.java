/*
 * When the user picks a province, city and county, sends the three ids with the current user id to
 * the user-info update endpoint and shows the formatted address in the area field. The response
 * goes to the activity's contactHandler under the same request code that the gender, marriage,
 * profession and birthday listeners pass, and is parsed as a User through AddressUpdateType.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

import com.lansarix.pickerview.picker.address.util.AddressFormatter;
import com.lansarix.pickerview.picker.address.AddressSelectListener;

class AddressPickListener2 implements AddressSelectListener {
    final ContactInformationActivity activity;

    AddressPickListener2(ContactInformationActivity contactInformationActivity) {
        activity=contactInformationActivity;
    }

    @Override
    public void onAddressSelected(String province, String provinceId, String city, String cityId,
                                                    String county, String countyId)  {
        Map<String, String> params = new HashMap<String, String>();
        // A null current user would throw here, before any request is sent or the field changes.
        params.put("userId", activity.sessionManager.getCurrentUser()
                .getUserId());
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("countyId", countyId);
        HttpRequestHelper.request(ApiMethods.updateUserInfo,
                AppConstants.apiVersion, params, activity.contactHandler,
                589862,
                new AddressUpdateType(AddressPickListener2.this));
        // The ids are resolved against activity.regions, so the text depends on the list that
        // AddressDataCallback stored earlier.
        activity.areaTxt.setText(AddressFormatter.format(activity,
                provinceId, cityId, countyId, activity.regions));
       AddressFormatter.format(activity, provinceId, cityId, countyId,
                activity.regions);
    }
}
