package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.picker.address.AddressSelectListener;
import com.lansarix.pickerview.picker.address.data.AddressFormatter;

//地址选择结果监听器
class ProvinceResultListener implements AddressSelectListener {

    final ProvinceClickListener owner;

    ProvinceResultListener(ProvinceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAddressSelected(String provinceId, String provinceName, String cityId, String cityName, String countyId, String countyName) {
        // Formats the selected names against the loaded city list and shows the result.
        Toast.makeText(
                owner.activity,
                AddressFormatter.format(owner.activity, provinceName, cityName, countyName, owner.activity.cityList),
                Toast.LENGTH_SHORT
        ).show();
        // Formats the same names a second time and throws away the result.
        AddressFormatter.format(owner.activity, provinceName, cityName, countyName, owner.activity.cityList);
    }
}
