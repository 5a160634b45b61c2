/*
 * One pallet kind: model id, name, model, picture, deposit, daily rent, product type and quantity,
 * all Strings. It also holds three history lists, one for each dialog page: rent, return and
 * transfer. It is Serializable and is the base class of OutBoundDetailsModel.DataBean, so both
 * types share these fields. Every value has a setter except the three histories.
 */
package com.selmevex.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One pallet kind in an order or plan row, with its histories for the three pages of the
 * pallet dialog: rent (租), return (还) and transfer (转).
 */
public class PalletInfoListModel implements Serializable {

    private String modelId;//托盘型号id
    private String palletName;//托盘名称
    private String palletModel;//托盘型号
    private String thumbnail;//图片
    private String bond;//押金
    private String dailyrents;//租金
    private String productType;
    /**
     * A String, so a count such as "5" must be parsed before it is summed or compared with a
     * number of scanned codes.
     */
    private String quantity;//数量
    /**
     * Each history stays null when the answer omits it. Serialization reaches into these lists,
     * which works because StatusListModel is Serializable too.
     */
    private List<StatusListModel> rentStatusList;//出租记录
    private List<StatusListModel> returnStatusList;//归还记录
    private List<StatusListModel> transferStatusList;//转托记录

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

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

    public List<StatusListModel> getRentStatusList() {
        return rentStatusList;
    }

    public List<StatusListModel> getReturnStatusList() {
        return returnStatusList;
    }

    public List<StatusListModel> getTransferStatusList() {
        return transferStatusList;
    }

}
