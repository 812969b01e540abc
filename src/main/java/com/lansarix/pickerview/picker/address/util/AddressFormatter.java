package com.lansarix.pickerview.picker.address.util;

import android.content.Context;

import com.lansarix.pickerview.picker.address.model.City;
import com.lansarix.pickerview.picker.address.model.County;
import com.lansarix.pickerview.picker.address.model.Province;

import net.ralrivel.project.cjjskjdx.R;

import java.util.List;

/**
 * 由省、市、区县编号查出名称，拼成显示用的地址；查不到的一级为空
 */
public class AddressFormatter {

    public static String format(Context context, String provinceId, String cityId, String countyId,
                                List<Province> provinces) {
        String provinceName = "", cityName = "", countyName = "";
        for (Province province : provinces) {
            if (!province.getId().equals(provinceId)) {
                continue;
            }
            provinceName = province.getName();
            for (City city : province.getCities()) {
                if (!city.getId().equals(cityId)) {
                    continue;
                }
                cityName = city.getName();
                for (County county : city.getCounties()) {
                    if (county.getId().equals(countyId)) {
                        countyName = county.getName();
                    }
                }
            }
        }
        return context.getString(R.string.picker_address_format, provinceName, cityName, countyName);
    }
}
