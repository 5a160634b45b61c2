/*
 * Details of a plan or order: the order number, the buttonFlg string and one DataBean per pallet
 * kind. DataBean extends PalletInfoListModel with the scanned count and the scanned codes, each
 * code wrapped in a StockDetailListBean. These nested types are Serializable while the outer class
 * is not, so a single row can be passed on by itself.
 */
package com.selmevex.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a plan or order: rows per pallet kind with the scanned codes. buttonFlg "0"
 * while a row has fewer codes than its quantity, else "1".
 */
public class OutBoundDetailsModel {

    private String orderNum;
    private String buttonFlg;
    private List<DataBean> data;

    public String getOrderNum() {
        return orderNum;
    }

    public String getButtonFlg() {
        return buttonFlg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends PalletInfoListModel implements Serializable {

        /**
         * A String like the inherited quantity, for example "3" scanned of "5"; both must be
         * parsed before they can be compared.
         */
        private String enterStockQuantity;//已扫数量
        private List<StockDetailListBean> stockDetailList;

        public String getEnterStockQuantity() {
            return enterStockQuantity;
        }

        public void setEnterStockQuantity(String enterStockQuantity) {
            this.enterStockQuantity = enterStockQuantity;
        }

        public List<StockDetailListBean> getStockDetailList() {
            return stockDetailList;
        }

        public void setStockDetailList(List<StockDetailListBean> stockDetailList) {
            this.stockDetailList = stockDetailList;
        }

        public static class StockDetailListBean implements Serializable {

            private String palletCode;//托盘编号

            public String getPalletCode() {
                return palletCode;
            }

            public void setPalletCode(String palletCode) {
                this.palletCode = palletCode;
            }
        }
    }
}
