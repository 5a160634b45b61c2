/*
 * Binds the list fragment's two views from an inflated layout and clears them again on unbind.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InStockPlanFragment_ViewBinding implements Unbinder {
    private InStockPlanFragment target;

    @UiThread
    public InStockPlanFragment_ViewBinding(InStockPlanFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
        target.mImNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'mImNoDate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InStockPlanFragment target = this.target;
        // A second unbind throws; target is nulled first so the fields are cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.mImNoDate = null;
    }
}
