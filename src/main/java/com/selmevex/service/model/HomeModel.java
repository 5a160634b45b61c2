/*
 * Plain data holder for the home screen. Every field is a String with its own getter and setter,
 * with no checks or derived values, so an unset field reads back as null. Values come in Cut and
 * Link pairs for orders, stock out, stock in and damaged goods, next to the user's account,
 * vehicle and branch, the current warehouse, and unread messages.
 */
package com.selmevex.service.model;

public class HomeModel {
    /**
     * Counts and ids are stored as text too, so callers must parse numbers themselves and handle
     * null or non-numeric values.
     */
    private String ordersCut;   //订单
    private String ordersLink;
    private String outstockLink;    //出库简图link
    private String enterstockLink;  //入库简图link
    private String outCut;
    private String enterCut;

    private String damagedCut;  //破损
    private String damagedLink;
    private String userVehicle;
    private String userDranch;
    private String account;

    /**
     * Both values identify the warehouse in use; compare them with equals, not ==, since they are
     * Strings.
     */
    private String branchName;   //当前登录的仓库名称
    private String branchId;     //当前仓库的id

    /**
     * These accessors come before their fields are declared. Java resolves fields anywhere in the
     * class body, so this order has no effect.
     */
    public String getUnreadMessageCnt() {
        return unreadMessageCnt;
    }

    public void setUnreadMessageCnt(String unreadMessageCnt) {
        this.unreadMessageCnt = unreadMessageCnt;
    }

    public String getUnreadMessageUrl() {
        return unreadMessageUrl;
    }

    public void setUnreadMessageUrl(String unreadMessageUrl) {
        this.unreadMessageUrl = unreadMessageUrl;
    }

    /**
     * Kept as text, not a number, so any badge that shows it must parse it and decide what null or
     * empty means.
     */
    private String unreadMessageCnt;//未读消息

    private String unreadMessageUrl;

    public String getOutCut() {
        return outCut;
    }

    public void setOutCut(String outCut) {
        this.outCut = outCut;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserDranch() {
        return userDranch;
    }

    public void setUserDranch(String userDranch) {
        this.userDranch = userDranch;
    }

    public String getUserVehicle() {
        return userVehicle;
    }

    public void setUserVehicle(String userVehicle) {
        this.userVehicle = userVehicle;
    }

    public String getOutstockLink() {
        return outstockLink;
    }

    public void setOutstockLink(String outstockLink) {
        this.outstockLink = outstockLink;
    }

    public String getEnterstockLink() {
        return enterstockLink;
    }

    public void setEnterstockLink(String enterstockLink) {
        this.enterstockLink = enterstockLink;
    }

    public String getEnterCut() {
        return enterCut;
    }

    public void setEnterCut(String enterCut) {
        this.enterCut = enterCut;
    }

    public String getOrdersLink() {
        return ordersLink;
    }

    public void setOrdersLink(String ordersLink) {
        this.ordersLink = ordersLink;
    }

    public String getOrdersCut() {
        return ordersCut;
    }

    public void setOrdersCut(String ordersCut) {
        this.ordersCut = ordersCut;
    }

    public String getDamagedLink() {
        return damagedLink;
    }

    public void setDamagedLink(String damagedLink) {
        this.damagedLink = damagedLink;
    }

    public String getDamagedCut() {
        return damagedCut;
    }

    public void setDamagedCut(String damagedCut) {
        this.damagedCut = damagedCut;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
