/*
 * Connects act_check_tab's pager and tab strip into InStockPlanTabActivity's mViewPager and
 * xTabLayout fields. There are no click listeners, so no views are kept. unbind() just nulls the
 * two fields, and it may run only once per binding.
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
 * Binds the pager and the tab strip of act_check_tab into InStockPlanTabActivity. One instance
 * serves exactly one bind/unbind cycle.
 */
public class InStockPlanTabActivity_ViewBinding implements Unbinder {
    private InStockPlanTabActivity target;

    @UiThread
    public InStockPlanTabActivity_ViewBinding(InStockPlanTabActivity target) {
        // The decor view is the search root, so the header bar and the content are both searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InStockPlanTabActivity_ViewBinding(InStockPlanTabActivity target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view has another type,
        // naming the field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'xTabLayout'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InStockPlanTabActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its pager and tab strip references once its
        // views are torn down.
        target.mViewPager = null;
        target.xTabLayout = null;
    }
}
