/*
 * History entry for the pallet dialog: company, operator, time and the pallet codes involved, all
 * read-only. checkHide alone has a setter, defaults to false and, not being transient, is
 * serialized with the rest.
 */
package com.selmevex.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a pallet history (租/还/转). checkHide is only a view flag of the list.
 */
public class StatusListModel implements Serializable {

    private String companyName;
    private String operator;//联系人/收托人/转托人
    private String happenTime;//时间
    private List<String> palletList;//托盘编号
    private boolean checkHide;

    public String getCompanyName() {
        return companyName;
    }

    public String getOperator() {
        return operator;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public List<String> getPalletList() {
        return palletList;
    }

    public boolean isCheckHide() {
        return checkHide;
    }

    public void setCheckHide(boolean checkHide) {
        this.checkHide = checkHide;
    }
}
