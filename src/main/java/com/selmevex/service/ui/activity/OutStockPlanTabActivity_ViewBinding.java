/*
 * Finds the tab strip and the pager of the check tab layout and stores them in the activity's
 * fields; unbind sets both back to null and may be called only once.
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
 * Binds the tab strip and the pager of act_check_tab into OutStockPlanTabActivity.
 */
public class OutStockPlanTabActivity_ViewBinding implements Unbinder {
    private OutStockPlanTabActivity target;

    /**
     * Searches the window's decor view, so it must run after setContentView.
     */
    @UiThread
    public OutStockPlanTabActivity_ViewBinding(OutStockPlanTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutStockPlanTabActivity_ViewBinding(OutStockPlanTabActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, throws an exception that names the field.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind throws.
        OutStockPlanTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
    }
}
