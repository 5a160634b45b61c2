/*
 * Shows a single-choice list dialog and a date picker dialog over an Activity. The choice is
 * reported through the two listener interfaces. Neither method returns a value; results arrive
 * only in the callbacks.
 */
package com.selmevex.service.widget.pickerview.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.selmevex.service.widget.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择框: 列表选择(AlertDialog)与日期选择(DatePickerDialog)。
 */
public class PickerViewHelper {

    /**
     * 列表选择, selected 为滚轮的起始项(调用方没有当前值时给第一项), 列表对话框用不到; 点选后回调所选位置
     */
    public static void showOptions(Activity activity, List<String> options, String selected,
                                   final OnOptionsSelectListener listener) {
        // A null or finishing activity, or a null or empty list, shows nothing and never calls the
        // listener.
        if (activity == null || activity.isFinishing() || options == null || options.isEmpty()) {
            return;
        }
        String[] items = options.toArray(new String[options.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择");
        // which is the 0-based position in options, so tapping items[2] reports 2.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(which);
                }
            }
        });
        // Cancelling only closes the dialog; the listener is not called.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 日期选择, 从 date 开始(null 时为今天); 选定后回调所选日期(当天 0 点)
     */
    public static void showDate(Activity activity, TimePickerView.Type type, Date date,
                                final OnTimeSelectListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar months are 0-based, as are the picker's, so values pass through unchanged in
        // both directions.
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    Calendar picked = Calendar.getInstance();
                    // clear() zeroes every field, including milliseconds, so the result is exactly
                    // midnight in the default time zone: picking 2024, 5, 1 gives 1 June 2024
                    // 00:00:00.000.
                    picked.clear();
                    picked.set(year, month, dayOfMonth, 0, 0, 0);
                    listener.onTimeSelect(picked.getTime());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
