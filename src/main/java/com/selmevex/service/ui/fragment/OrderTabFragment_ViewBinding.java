/*
 * Binds the tab strip and the pager of OrderTabFragment by view id when constructed, and clears
 * both fields on unbind.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.selmevex.service.R;

public class OrderTabFragment_ViewBinding implements Unbinder {
    private OrderTabFragment target;

    @UiThread
    public OrderTabFragment_ViewBinding(OrderTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type. A layout lacking either view therefore fails at bind time.
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'xTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding works only once; a second call throws.
        OrderTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.xTabLayout = null;
        target.mViewPager = null;
    }
}
