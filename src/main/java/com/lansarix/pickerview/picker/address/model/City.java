package com.lansarix.pickerview.picker.address.model;

import java.util.ArrayList;

/**
 * 城市及其下属区县
 */
public class City {

    private String id;
    private String name;
    private ArrayList<County> counties = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<County> getCounties() {
        return counties;
    }
}
