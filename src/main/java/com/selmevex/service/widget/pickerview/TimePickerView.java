/*
 * Holds only the picker type enum passed to PickerViewHelper.showDate.
 */
package com.selmevex.service.widget.pickerview;

/**
 * 时间选择器; 选择框由 PickerViewHelper.showDate 提供, 这里只保留显示类型。
 */
public class TimePickerView {

    /**
     * 选择的内容: 年月日
     */
    public enum Type {
        YEAR_MONTH_DAY
    }
}
