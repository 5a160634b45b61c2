/*
 * Holds a list of per-branch entries with one shared link. The setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.selmevex.service.model;

import java.util.List;

public class ShopCardInfoListModel {
    //购物车列表
    private List<BranchListModel> shoppingCarList;
    private String shoppingCarLink;

    public List<BranchListModel> getShoppingCarList() {
        return shoppingCarList;
    }

    public void setShoppingCarList(List<BranchListModel> shoppingCarList) {
        this.shoppingCarList = shoppingCarList;
    }

    public String getShoppingCarLink() {
        return shoppingCarLink;
    }

    public void setShoppingCarLink(String shoppingCarLink) {
        this.shoppingCarLink = shoppingCarLink;
    }


}
