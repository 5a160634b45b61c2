/*
 * Read-only holder of a branch's name, address parts, telephone and working hours, all Strings.
 * Province, city, area and street address are kept as separate values, and nothing here joins
 * them.
 */
package com.selmevex.service.model;

/**
 * Details of the branch (网点).
 */
public class NetWorkDetatilsModel {

    private String branchName;
    private String province;
    private String city;
    private String area;
    private String address;
    private String telephone;
    private String workTime;

    public String getBranchName() {
        return branchName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWorkTime() {
        return workTime;
    }
}
