/*
 * Reacts to a tapped province: it stores the province as selectedProvince, writes its name to the
 * session user, and starts CityActivity for request code 1002 with the province id as parentId.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.ralrivel.project.megrez.entity.AppAreaEntity;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	ProvinceItemClickListener(ProvinceHandler handler, List areas) {
		this.handler = handler;
		this.areas = areas;
	}

	final ProvinceHandler handler;
	final List areas;

	@Override
	public void onItemClick(AdapterView<?> adoptView, View baseAdapter, int position,
			long id) {
		handler.activity.selectedProvince = (AppAreaEntity) areas.get(position);
		handler.activity.sessionManager.getCurrentUser().setProvinceName(handler.activity.selectedProvince.getName());
	
		Intent intent = new Intent(handler.activity, CityActivity.class);
		intent.putExtra("parentId", handler.activity.selectedProvince.getId());
		// Names received from this activity's caller pass through unchanged to CityActivity, which
		// forwards them to the county step.
		intent.putExtra("cityName", handler.activity.cityName);
		intent.putExtra("countyName", handler.activity.countyName);
		intent.putExtra("parentName", handler.activity.selectedProvince.getName());
		handler.activity.startActivityForResult(intent, 1002);
	}
}
