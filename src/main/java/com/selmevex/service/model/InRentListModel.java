/*
 * Pairs the list of rented items with one sublet link. The setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.selmevex.service.model;

import java.util.List;

public class InRentListModel {
    //托盘列表
    private List<RentingInfoListModel> rentingInfoList;

    private String subletLink;

    public List<RentingInfoListModel> getRentingInfoList() {
        return rentingInfoList;
    }

    public void setRentingInfoList(List<RentingInfoListModel> rentingInfoList) {
        this.rentingInfoList = rentingInfoList;
    }

    public String getSubletLink() {
        return subletLink;
    }

    public void setSubletLink(String subletLink) {
        this.subletLink = subletLink;
    }
}
