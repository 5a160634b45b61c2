/*
 * One order batch row, every value a String. It holds the order and batch ids, the customer, state
 * codes, delivery mode, receiver, vehicle, branch contact and the pallet kinds of the batch. Only
 * orderId, companyName, state, the three receiver fields and stockDetailList have setters, so
 * these are the values a caller can change after parsing; all others stay as received.
 */
package com.selmevex.service.model;

import java.util.List;

/**
 * One order row of the order center. Codes are Strings: state (see OrderListNewAdapter),
 * realFlg, leaseOrderStatus, deliveryMode ("0" 自提, "1" 配送); batchNum is the number of batches and
 * batch the index of this one.
 */
public class OrderListModel {

    private String orderId;
    private String orderBatchId;//批次id
    private String orderNum;//订单编号
    private String companyName;//客户公司
    private String state;//订单状态
    private String realFlg;
    private String leaseOrderStatus;
    private String deliveryMode;//配送方式
    /**
     * Both counts are Strings, for example batch "2" of batchNum "3"; compared as text, "10" sorts
     * before "9", so parse them before any comparison or arithmetic.
     */
    private String batchNum;//批次总数
    private String batch;//第几批
    private String date;//批次时间
    private String receiveName;//收货人
    private String receiveMobile;//收货人电话
    private String receiveAddress;//收货地址
    private String branchVehicleName;//司机
    private String branchVehicleMobile;//司机电话
    private String branchVehicleNo;//车牌
    private String carLink;
    /**
     * Each entry is a pallet kind with its rent, return and transfer histories; the field stays
     * null when the answer omits it.
     */
    private List<PalletInfoListModel> stockDetailList;//托盘列表
    private String branchName;//网点名称
    private String branchAddress;//网点地址
    private String branchTelephone;//网点电话

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderBatchId() {
        return orderBatchId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRealFlg() {
        return realFlg;
    }

    public String getLeaseOrderStatus() {
        return leaseOrderStatus;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getBatch() {
        return batch;
    }

    public String getDate() {
        return date;
    }

    public String getReceiveName() {
        return receiveName;
    }

    /**
     * The receiver setters are independent, so editing one contact field leaves the other two as
     * received.
     */
    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getBranchVehicleName() {
        return branchVehicleName;
    }

    public String getBranchVehicleMobile() {
        return branchVehicleMobile;
    }

    public String getBranchVehicleNo() {
        return branchVehicleNo;
    }

    public String getCarLink() {
        return carLink;
    }

    public List<PalletInfoListModel> getStockDetailList() {
        return stockDetailList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in this row.
     */
    public void setStockDetailList(List<PalletInfoListModel> stockDetailList) {
        this.stockDetailList = stockDetailList;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchTelephone() {
        return branchTelephone;
    }
}
