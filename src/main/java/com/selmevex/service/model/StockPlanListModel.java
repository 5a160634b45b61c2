/*
 * Read-only plan row. It carries the record, order and batch ids, the customer, the stockType
 * code, planned and actual times, the operator, two link Strings, and the pallet kinds with their
 * histories. Every value is a String or list that nothing sets after parsing, and any field the
 * answer omits stays null.
 */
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

    public String getOrderId() {
        return orderId;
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

    public String getStockType() {
        return stockType;
    }

    public String getDate() {
        return date;
    }

    public String getActualDate() {
        return actualDate;
    }

    public String getOutStockName() {
        return outStockName;
    }

    public String getLink() {
        return link;
    }

    public String getLinkSee() {
        return linkSee;
    }

    public List<PalletInfoListModel> getStockDetailList() {
        return stockDetailList;
    }
}
