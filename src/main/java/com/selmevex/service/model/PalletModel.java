/*
 * Pairs a pallet model id with its name. Both are plain Strings with getters and setters and no
 * checks.
 */
package com.selmevex.service.model;

public class PalletModel {

    private String modelId;//托盘型号id
    private String palletModel;//托盘型号

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPalletModel() {
        return palletModel;
    }

    public void setPalletModel(String palletModel) {
        this.palletModel = palletModel;
    }

}
