/*
 * Read-only record of one damaged pallet, Serializable so it can travel in an intent extra.
 * AddDamagedActivity reads the pallet code, thumbnail and damage time from it and sends its own
 * disposeType rather than this one's.
 */
package com.selmevex.service.model;

import java.io.Serializable;

/**
 * One damage record, also the answer of the pallet look-up (DAMAGED_SCAN_SEARCH), passed
 * to AddDamagedActivity in its intent.
 */
public class DamagedModel implements Serializable {

    private String palletCode;//托盘编号
    private String palletModel;//托盘型号
    private String thumbnail;//托盘图片
    private String damagedTime;//破损时间
    private String disposeType;//处理方式 "1" 维修, "2" 报废
    private String description;//故障描述

    public String getPalletCode() {
        return palletCode;
    }

    public String getPalletModel() {
        return palletModel;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDamagedTime() {
        return damagedTime;
    }

    public String getDisposeType() {
        return disposeType;
    }

    public String getDescription() {
        return description;
    }

}
