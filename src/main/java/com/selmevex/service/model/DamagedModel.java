package com.selmevex.service.model;

import java.io.Serializable;

/**
 * 破损记录: one damage record, also the answer of the pallet look-up (DAMAGED_SCAN_SEARCH), passed
 * to AddDamagedActivity in its intent.
 */
public class DamagedModel implements Serializable {

    private String damagedId;//破损记录id
    private String palletCode;//托盘编号
    private String palletModel;//托盘型号
    private String thumbnail;//托盘图片
    private String damagedTime;//破损时间
    private String disposeType;//处理方式 "1" 维修, "2" 报废
    private String description;//故障描述
    private String imageUrl;//上传的图片, 逗号分隔

    public String getDamagedId() {
        return damagedId;
    }

    public void setDamagedId(String damagedId) {
        this.damagedId = damagedId;
    }

    public String getPalletCode() {
        return palletCode;
    }

    public void setPalletCode(String palletCode) {
        this.palletCode = palletCode;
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

    public String getDamagedTime() {
        return damagedTime;
    }

    public void setDamagedTime(String damagedTime) {
        this.damagedTime = damagedTime;
    }

    public String getDisposeType() {
        return disposeType;
    }

    public void setDisposeType(String disposeType) {
        this.disposeType = disposeType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
