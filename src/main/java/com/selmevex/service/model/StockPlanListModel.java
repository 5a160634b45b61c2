package com.selmevex.service.model;

import java.util.List;

/**
 * One inbound or outbound plan row. stockType "0" = from a return order, "1" = added by the branch.
 */
public class StockPlanListModel {

    private String recordId;//出入库单id
    private String orderId;
    private String orderBatchId;
    private String orderNum;//订单编号
    private String companyName;
    private String stockType;
    private String date;//计划时间
    private String actualDate;//实际时间
    private String outStockName;//操作人
    private String link;
    private String linkSee;
    private List<PalletInfoListModel> stockDetailList;//托盘列表

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderBatchId() {
        return orderBatchId;
    }

    public void setOrderBatchId(String orderBatchId) {
        this.orderBatchId = orderBatchId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getActualDate() {
        return actualDate;
    }

    public void setActualDate(String actualDate) {
        this.actualDate = actualDate;
    }

    public String getOutStockName() {
        return outStockName;
    }

    public void setOutStockName(String outStockName) {
        this.outStockName = outStockName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkSee() {
        return linkSee;
    }

    public void setLinkSee(String linkSee) {
        this.linkSee = linkSee;
    }

    public List<PalletInfoListModel> getStockDetailList() {
        return stockDetailList;
    }

    public void setStockDetailList(List<PalletInfoListModel> stockDetailList) {
        this.stockDetailList = stockDetailList;
    }
}
