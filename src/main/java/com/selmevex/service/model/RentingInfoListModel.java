/*
 * Rented pallet entry that mixes parsed values with screen state. checkPalletCnt is the only int
 * and starts at 0 when the answer omits it, so nothing counts as chosen until its setter runs.
 * palletCnt stays a String, so a cap check such as 3 chosen against "5" held needs it parsed
 * first.
 */
package com.selmevex.service.model;

/**
 * A rented pallet entry; checkPalletCnt is the count chosen on screen (an int), palletCnt the
 * count held (a String).
 */
public class RentingInfoListModel {

    private String picPath;
    private String palletName;
    private String branchName;
    private String rentDayNum;//租期
    private String rental;//租金
    private String palletCnt;
    private int checkPalletCnt;

    public String getPicPath() {
        return picPath;
    }

    public String getPalletName() {
        return palletName;
    }

    public void setPalletName(String palletName) {
        this.palletName = palletName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getRentDayNum() {
        return rentDayNum;
    }

    public String getRental() {
        return rental;
    }

    public String getPalletCnt() {
        return palletCnt;
    }

    public void setPalletCnt(String palletCnt) {
        this.palletCnt = palletCnt;
    }

    public int getCheckPalletCnt() {
        return checkPalletCnt;
    }

    public void setCheckPalletCnt(int checkPalletCnt) {
        this.checkPalletCnt = checkPalletCnt;
    }
}
