/*
 * Base for popup helpers. createPW inflates a layout into a focusable PopupWindow that fills the
 * width and wraps its content's height, and stores it in popupWindow. Dimming the screen is left
 * to setBackgroundAlpha. The dismiss listener undoes it by setting the activity window's alpha
 * back to 1.
 */
package com.selmevex.service.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 基类: createPW 建窗口, 显示时调暗界面, 关闭后恢复。
 */
public class PWUtil {

    /**
     * Each createPW call replaces this reference, so it holds the last popup created.
     */
    protected PopupWindow popupWindow;

    /**
     * 加载布局并创建 popupWindow, 返回布局的根 View
     */
    public View createPW(final Activity activity, int layoutId) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a transparent one, lets outside touches dismiss the popup on
        // platform versions that need one for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        return view;
    }

    /**
     * 设置界面背景透明度(0..1)
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Alpha applies to the whole activity window, so 0.5f dims everything behind the popup.
        // The window's current attributes are edited and then set back.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
