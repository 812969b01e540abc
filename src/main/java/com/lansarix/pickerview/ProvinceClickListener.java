/*
 * On each click shows a progress toast and, once the province list has loaded, opens an address
 * picker preset with the activity's stored selection.
 */
package com.lansarix.pickerview;

import android.view.View;
import android.widget.Toast;

import com.lansarix.pickerview.picker.address.AddressPickerBuilder;

//地址按钮点击事件
class ProvinceClickListener implements View.OnClickListener {

    final PickerTestActivity activity;

    ProvinceClickListener(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Working on...", Toast.LENGTH_SHORT).show();
        // Before the load task delivers its list, a click does nothing beyond the toast, and there
        // is no retry or wait.
        if (activity.cityList != null) {
            AddressPickerBuilder builder =
                    new AddressPickerBuilder(
                            activity,
                            "取消",
                            "确定",
                            activity.selectedProvince,
                            activity.selectedCity,
                            activity.selectedCounty,
                            activity.cityList,
                            new ProvinceResultListener(this));
            builder.show(activity);
        }
    }
}
