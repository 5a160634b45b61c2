/*
 * Describes one sublet entry: an order id, a pallet model and a pallet count. All three are
 * Strings with plain accessors.
 */
package com.selmevex.service.model;

public class SubletInfoBean {

    private String orderId;
    private String palletModel;
    /**
     * The count is text. Parse it before arithmetic, and expect null if it was never set.
     */
    private String palletCnt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPalletModel() {
        return palletModel;
    }

    public void setPalletModel(String palletModel) {
        this.palletModel = palletModel;
    }

    public String getPalletCnt() {
        return palletCnt;
    }

    public void setPalletCnt(String palletCnt) {
        this.palletCnt = palletCnt;
    }

}
