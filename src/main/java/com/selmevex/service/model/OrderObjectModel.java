/*
 * One parsed page of the order list: the current branch id and its batch rows, read-only, with the
 * list null when the answer omits it.
 */
package com.selmevex.service.model;

import java.util.List;

/**
 * One page of the order list: the branch id and the order (batch) rows.
 */
public class OrderObjectModel {

    private String branchId;//当前网点id
    private List<OrderListModel> orderBatchList;//订单列表

    public String getBranchId() {
        return branchId;
    }

    public List<OrderListModel> getOrderBatchList() {
        return orderBatchList;
    }
}
