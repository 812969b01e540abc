package com.lansarix.pickerview.picker.address;

/**
 * 地址选择结果：省、市、区县各自的名称和编号
 */
public interface AddressSelectListener {
    void onAddressSelected(String provinceName, String provinceId, String cityName, String cityId,
                           String countyName, String countyId);
}
