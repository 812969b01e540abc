package com.lansarix.pickerview.picker.address.model;

import java.util.ArrayList;

/**
 * 省份及其下属城市，由 ProvinceLoadTask 从 res/raw/picker_area.json 读出
 */
public class Province {

    private String id;
    private String name;
    private ArrayList<City> cities = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<City> getCities() {
        return cities;
    }
}
