/*
 * Finds the tab strip, the pager and a plain divider view in the check tab layout and stores them
 * in the activity's fields. unbind sets them back to null and may be called only once.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.selmevex.service.R;

/**
 * Binds the tab strip, the pager and the grey divider of act_check_tab into OrderTabActivity.
 */
public class OrderTabActivity_ViewBinding implements Unbinder {
    private OrderTabActivity target;

    /**
     * Searches the window's decor view, so the layout must already be set.
     */
    @UiThread
    public OrderTabActivity_ViewBinding(OrderTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTabActivity_ViewBinding(OrderTabActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, throws an exception that names the field.
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'xTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The field is a plain View, so no cast is needed.
        target.mLingGray = Utils.findRequiredView(source, R.id.ling_gray, "field 'mLingGray'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        OrderTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTabLayout = null;
        target.mViewPager = null;
        target.mLingGray = null;
    }
}
