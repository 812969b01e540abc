/*
 * First step of the area picker: it requests the area list for the current user id, shows it, and
 * opens CityActivity for request code 1002 when a row is picked. ProvinceHandler installs a
 * ProvinceAdapter whose taps go to ProvinceItemClickListener, which sets selectedProvince. When
 * the chain below returns result 1003, the province, city and county names pass to this screen's
 * own caller with result 1001.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.AppAreaDataEntity;
import net.ralrivel.project.megrez.entity.AppAreaEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class ProvinceActivity extends SubFragmentActivity implements View.OnClickListener {

	private View contentView;

	private TextView provinceTextView;
	LoadingDialog loadingDialog;

	private String provinceName;
	String cityName;
	String countyName;

	ListView listView;

	ProvinceAdapter adapter;

	private Handler responseHandler = new ProvinceHandler(this);

	private void initViews() {

		listView = (ListView) contentView.findViewById(R.id.province_lv);
		provinceTextView = (TextView) contentView
				.findViewById(R.id.province_txt);
		provinceTextView.setText(sessionManager.getCurrentUser().getProvinceName());

	}

	private void requestProvinces() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", sessionManager.getCurrentUser().getUserId());
		// Unlike the city and county screens, this list request sends userId instead of a parent
		// id; ProvinceHandler matches the 589865 tag.
		HttpRequestHelper.request(ApiMethods.GET_AREA_LIST, AppConstants.apiVersion, params,
				responseHandler, 589865,
				AppAreaDataEntity.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fires only when CityActivity finishes with 1003, which it sets after the county step
		// succeeds; selectedProvince was set by the tap that started that activity.
		if (requestCode == 1002
				&& resultCode == 1003) {
			provinceTextView.setText(selectedProvince.getName());
			cityName = data.getStringExtra("cityName");

			Intent intent = new Intent();
			intent.putExtra("provinceName", selectedProvince.getName());
			intent.putExtra("cityName", data.getStringExtra("cityName"));
			intent.putExtra("countyName",
					data.getStringExtra("countyName"));
			setResult(1001, intent);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.province_txt:
			// Started without extras or a request code, so no result comes back to
			// onActivityResult from this launch.
			startActivity(new Intent(ProvinceActivity.this, CityActivity.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.persional_province_list, null);
		setContentView(contentView);
		setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		setTitle(R.string.choose_area);
		loadingDialog = new LoadingDialog(this,
				getString(R.string.common_loading_dialog));
		// Created and shown before requestProvinces because ProvinceHandler dismisses it on the
		// reply.
		loadingDialog.show();

		provinceName = getIntent().getStringExtra("provinceName");
		cityName = getIntent().getStringExtra("cityName");
		countyName = getIntent().getStringExtra("countyName");

		initViews();

		requestProvinces();

	}

	/**
	 * Set by ProvinceItemClickListener and read in onActivityResult; it stays null until a row is
	 * tapped.
	 */
	AppAreaEntity selectedProvince;

}
