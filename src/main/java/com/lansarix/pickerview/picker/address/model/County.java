package com.lansarix.pickerview.picker.address.model;

/**
 * 区县
 */
public class County {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
