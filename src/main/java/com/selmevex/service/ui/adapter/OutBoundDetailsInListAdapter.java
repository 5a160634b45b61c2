/*
 * Turns the stock detail rows into a list of their pallet codes and hands that list to the
 * TrayIdListAdapter constructor.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;

import com.selmevex.service.model.OutBoundDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned pallet codes under one inbound/outbound detail row, one code per line.
 */
public class OutBoundDetailsInListAdapter extends TrayIdListAdapter {

    public OutBoundDetailsInListAdapter(Context context, List<OutBoundDetailsModel.DataBean.StockDetailListBean> data) {
        super(context, palletCodes(data));
    }

    /**
     * Builds a new list in the detail rows' order. Null data gives an empty list, and a row
     * without a code adds null.
     */
    private static List<String> palletCodes(List<OutBoundDetailsModel.DataBean.StockDetailListBean> data) {
        List<String> codes = new ArrayList<String>();
        if (data != null) {
            for (OutBoundDetailsModel.DataBean.StockDetailListBean bean : data) {
                codes.add(bean.getPalletCode());
            }
        }
        return codes;
    }
}
