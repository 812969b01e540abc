/*
 * Reacts to a tapped county: it stores the county as selectedCounty, writes its name to the
 * session user, and asks the server to save the user's province, city and county ids.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;

class CountyItemClickListener implements AdapterView.OnItemClickListener {
	CountyItemClickListener(CountyHandler handler) {
		this.handler = handler;
	}

	final CountyHandler handler;

	@Override
	public void onItemClick(AdapterView<?> adoptView, View baseAdapter, int position,
			long arg3) {
		// Reads through the adapter that CountyHandler installed, so this works only after the
		// list reply has set activity.adapter.
		handler.activity.selectedCounty = handler.activity.adapter.getAreas().get(position);
		handler.activity.sessionManager.getCurrentUser().setCountyName(handler.activity.selectedCounty.getName());
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", handler.activity.sessionManager.getCurrentUser().getUserId());
		params.put("provinceId", handler.activity.provinceId);
		params.put("cityId", handler.activity.cityId);
		params.put("countyId", handler.activity.selectedCounty.getId());
		// The reply goes to submitHandler tagged 589862 and is parsed as a User through
		// UserTypeToken; the session name above has already changed, whatever the reply.
		HttpRequestHelper.request(ApiMethods.UPDATE_USER_AREA, AppConstants.apiVersion, params, handler.activity.submitHandler, 589862, new UserTypeToken(this));
	}
}
