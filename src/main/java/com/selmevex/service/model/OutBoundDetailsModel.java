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

    public static class DataBean implements Serializable {

        private String palletName;
        private String palletModel;
        private String modelId;
        private String thumbnail;
        private String bond;//押金
        private String dailyrents;//租金
        private String productType;
        private String quantity;//计划数量
        private String enterStockQuantity;//已扫数量
        private List<StockDetailListBean> stockDetailList;

        public String getPalletName() {
            return palletName;
        }

        public void setPalletName(String palletName) {
            this.palletName = palletName;
        }

        public String getPalletModel() {
            return palletModel;
        }

        public void setPalletModel(String palletModel) {
            this.palletModel = palletModel;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getBond() {
            return bond;
        }

        public void setBond(String bond) {
            this.bond = bond;
        }

        public String getDailyrents() {
            return dailyrents;
        }

        public void setDailyrents(String dailyrents) {
            this.dailyrents = dailyrents;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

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
