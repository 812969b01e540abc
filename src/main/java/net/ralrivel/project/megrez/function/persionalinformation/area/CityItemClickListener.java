/*
 * Reacts to a tapped city: it stores the city as the activity's selectedCity, writes its name to
 * the session user, and starts CountyActivity for request code 1004 with the city id, the province
 * id and the names passed down from ProvinceActivity.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.ralrivel.project.megrez.entity.AppAreaEntity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	CityItemClickListener(CityHandler handler, List areas) {
		this.handler = handler;
		this.areas = areas;
	}

	final CityHandler handler;
	final List areas;

	@Override
	public void onItemClick(AdapterView<?> adoptView, View baseAdapter, int position,
			long arg3) {
		// Indexes the list handed in by CityHandler, the same list the adapter shows, so position
		// maps to the tapped row.
		handler.activity.selectedCity = (AppAreaEntity) areas.get(position);
		handler.activity.sessionManager.getCurrentUser().setCityName(handler.activity.selectedCity.getName());
		Intent intent = new Intent(handler.activity, CountyActivity.class);
		intent.putExtra("cityId",
				handler.activity.selectedCity.getId());
		intent.putExtra("provinceId", handler.activity.parentId);
		intent.putExtra("cityName", handler.activity.cityName);
		intent.putExtra("countyName", handler.activity.initialCountyName);
		intent.putExtra("parentName",
				handler.activity.selectedCity.getName());
		handler.activity.startActivityForResult(intent, 1004);
	}
}
