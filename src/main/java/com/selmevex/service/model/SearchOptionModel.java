/*
 * Mutable option group made of a name and its offered values, both settable. setOptionValues keeps
 * the caller's list itself, so later edits to that list show up here.
 */
package com.selmevex.service.model;

import java.util.List;

/**
 * One search option group: its name and the values offered.
 */
public class SearchOptionModel {

    private String optionName;
    private List<String> optionValues;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public List<String> getOptionValues() {
        return optionValues;
    }

    public void setOptionValues(List<String> optionValues) {
        this.optionValues = optionValues;
    }
}
