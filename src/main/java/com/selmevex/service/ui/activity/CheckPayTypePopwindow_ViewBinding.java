/*
 * ButterKnife binding for CheckPayTypePopwindow. The constructor looks up ten views under the root
 * view given to ButterKnife.bind, which showPW passes as the freshly inflated pop-up layout, and
 * stores each one in the matching field. unbind sets those fields back to null. No listeners are
 * attached here, because the pop-up registers itself on the close icon and the login button. The
 * single constructor needs the layout as its source.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class CheckPayTypePopwindow_ViewBinding implements Unbinder {
    /**
     * Pop-up being bound; cleared by unbind so that a repeated call can be detected.
     */
    private CheckPayTypePopwindow target;

    @UiThread
    public CheckPayTypePopwindow_ViewBinding(CheckPayTypePopwindow target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from the quoted text, if the layout lacks the id or
        // the view there has another type.
        target.mIvClosePop = Utils.findRequiredViewAsType(source, R.id.iv_close_pop, "field 'mIvClosePop'", ImageView.class);
        target.mTvCntMoney = Utils.findRequiredViewAsType(source, R.id.tv_cnt_money, "field 'mTvCntMoney'", TextView.class);
        target.mTvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mTvOrderInfo'", TextView.class);
        target.mRadiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton_1, "field 'mRadiobutton1'", RadioButton.class);
        target.mRadiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton_2, "field 'mRadiobutton2'", RadioButton.class);
        target.mRadiobutton3 = Utils.findRequiredViewAsType(source, R.id.radiobutton_3, "field 'mRadiobutton3'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mLoginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'mLoginBt'", Button.class);
        target.mLFindNearbyBranch = Utils.findRequiredViewAsType(source, R.id.l_find_nearby_Branch, "field 'mLFindNearbyBranch'", LinearLayout.class);
        target.mLinPop = Utils.findRequiredViewAsType(source, R.id.lin_pop, "field 'mLinPop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPayTypePopwindow target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the pop-up's references are dropped here; the views themselves stay inside whatever
        // still holds the layout.
        target.mIvClosePop = null;
        target.mTvCntMoney = null;
        target.mTvOrderInfo = null;
        target.mRadiobutton1 = null;
        target.mRadiobutton2 = null;
        target.mRadiobutton3 = null;
        target.mRadioGroup = null;
        target.mLoginBt = null;
        target.mLFindNearbyBranch = null;
        target.mLinPop = null;
    }
}
