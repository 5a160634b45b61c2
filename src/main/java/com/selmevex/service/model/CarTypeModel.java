/*
 * Read-only pair of a vehicle type's shown name and its value, both kept as Strings.
 */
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

    public String getValue() {
        return value;
    }
}
