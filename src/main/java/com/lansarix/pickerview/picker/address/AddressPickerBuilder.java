package com.lansarix.pickerview.picker.address;

import android.app.Activity;

import com.lansarix.pickerview.picker.address.model.City;
import com.lansarix.pickerview.picker.address.model.County;
import com.lansarix.pickerview.picker.address.model.Province;
import com.lansarix.pickerview.widget.PickerDialog;
import com.lansarix.pickerview.widget.TextWheelAdapter;
import com.lansarix.pickerview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器：省、市、区县三个联动滚轮，换省后市列表随之更换，换市后区县列表随之更换。
 * 打开时选中名称为 selectedProvince/selectedCity/selectedCounty 的项（为 null 或找不到时选第一项）。
 */
public class AddressPickerBuilder {

    private static final int TEXT_SIZE = 18;

    private final Activity activity;
    private final String cancelText;
    private final String confirmText;
    private final String selectedProvince;
    private final String selectedCity;
    private final String selectedCounty;
    private final List<Province> provinces;
    private final AddressSelectListener listener;
    private WheelView provinceWheel, cityWheel, countyWheel;

    public AddressPickerBuilder(Activity activity, String cancelText, String confirmText, String selectedProvince,
                                String selectedCity, String selectedCounty, List<Province> provinces,
                                AddressSelectListener listener) {
        this.activity = activity;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.selectedProvince = selectedProvince;
        this.selectedCity = selectedCity;
        this.selectedCounty = selectedCounty;
        this.provinces = provinces;
        this.listener = listener;
    }

    public void show(Activity activity) {
        PickerDialog dialog = new PickerDialog(activity, cancelText, confirmText, new Runnable() {
            @Override
            public void run() {
                Province province = province();
                City city = city();
                County county = city.getCounties().get(countyWheel.getSelectedIndex());
                listener.onAddressSelected(province.getName(), province.getId(), city.getName(), city.getId(),
                        county.getName(), county.getId());
            }
        });
        int p = indexOf(namesOf(provinces), selectedProvince);
        provinceWheel = dialog.addWheel(adapter(namesOf(provinces)), p);
        List<City> cities = provinces.get(p).getCities();
        int c = indexOf(namesOf(cities), selectedCity);
        cityWheel = dialog.addWheel(adapter(namesOf(cities)), c);
        List<County> counties = cities.get(c).getCounties();
        countyWheel = dialog.addWheel(adapter(namesOf(counties)), indexOf(namesOf(counties), selectedCounty));

        provinceWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int index) {
                cityWheel.setSelectedIndex(0);
                cityWheel.setAdapter(adapter(namesOf(province().getCities())));
                countyWheel.setSelectedIndex(0);
                countyWheel.setAdapter(adapter(namesOf(city().getCounties())));
            }
        });
        cityWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int index) {
                countyWheel.setSelectedIndex(0);
                countyWheel.setAdapter(adapter(namesOf(city().getCounties())));
            }
        });
        dialog.show();
    }

    private Province province() {
        return provinces.get(provinceWheel.getSelectedIndex());
    }

    private City city() {
        return province().getCities().get(cityWheel.getSelectedIndex());
    }

    private TextWheelAdapter adapter(List<String> names) {
        return new TextWheelAdapter(activity, names, TEXT_SIZE);
    }

    private static List<String> namesOf(List<?> places) {
        List<String> names = new ArrayList<>();
        for (Object place : places) {
            if (place instanceof Province) {
                names.add(((Province) place).getName());
            } else if (place instanceof City) {
                names.add(((City) place).getName());
            } else {
                names.add(((County) place).getName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        return Math.max(0, names.indexOf(name));
    }
}
