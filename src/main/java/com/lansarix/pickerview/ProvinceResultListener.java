package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.picker.address.AddressSelectListener;
import com.lansarix.pickerview.picker.address.util.AddressFormatter;

//地址选择结果监听器
class ProvinceResultListener implements AddressSelectListener {

    final ProvinceClickListener owner;

    ProvinceResultListener(ProvinceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAddressSelected(String provinceName, String provinceId, String cityName, String cityId, String countyName, String countyId) {
        // Looks the selected ids up in the loaded city list and shows the names.
        Toast.makeText(
                owner.activity,
                AddressFormatter.format(owner.activity, provinceId, cityId, countyId, owner.activity.cityList),
                Toast.LENGTH_SHORT
        ).show();
        // Formats the same ids a second time and throws away the result.
        AddressFormatter.format(owner.activity, provinceId, cityId, countyId, owner.activity.cityList);
    }
}
