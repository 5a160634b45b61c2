/*
 * Shows a right-aligned popup holding the search option panels and dismisses it when its root view
 * or confirm button is tapped. showPW inflates the popup once through the inherited createPW, then
 * on each show dims the activity and displays the popup. The chosen values live in the
 * OptionPanelUtil, which this class builds but never reads.
 */
package com.selmevex.service.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selmevex.service.R;
import com.selmevex.service.model.SearchOptionModel;

import java.util.List;

public class PWSearchUtil extends PWUtil implements View.OnClickListener {
    private LinearLayout layoutPanel;
    private OptionPanelUtil optionPanelUtil;
    private View btnConfirm;

    public void showPW(Activity activity, List<SearchOptionModel> viewData, View locationView) {
        if (activity == null || viewData == null || locationView == null) return;
        if (popupWindow == null) {
            View rootView = createPW(activity, R.layout.pw_search);
            rootView.setOnClickListener(this);
            layoutPanel = rootView.findViewById(R.id.layout_pw_panel);
            btnConfirm = rootView.findViewById(R.id.btn_pw_confirm);
            btnConfirm.setOnClickListener(this);
        }
        // This check reads popupWindow, so it relies on createPW having left the field set.
        if (!popupWindow.isShowing() && viewData != null) {
            // Built only on the first show, so viewData passed on later calls does not change the
            // options.
            if (optionPanelUtil == null) optionPanelUtil = new OptionPanelUtil(activity.getApplicationContext(), layoutPanel, viewData);
            setBackgroundAlpha(activity, 0.5f);
            popupWindow.showAtLocation(locationView, Gravity.RIGHT, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_pw_root:
            case R.id.btn_pw_confirm:
                popupWindow.dismiss();
                break;
        }
    }
}
