package com.selmevex.service.model;

/**
 * A vehicle type: its display name and its value.
 */
public class CarTypeModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
