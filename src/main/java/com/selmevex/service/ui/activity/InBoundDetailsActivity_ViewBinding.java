/*
 * Connects the inbound details layout to InBoundDetailsActivity through ButterKnife's Unbinder
 * contract. The constructor looks up each required view in the source tree and stores it in the
 * activity's package-visible fields. It gives the back button, the add and delete rows and the
 * commit text a click listener that calls the activity's single onViewClicked(View). unbind()
 * reverses this: it nulls the fields, detaches the four listeners and drops the kept views, so the
 * activity holds no view references after its views are gone.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the inbound details screen's views into InBoundDetailsActivity and wires back, commit,
 * remove and add to its onViewClicked(View). One instance serves exactly one bind/unbind cycle.
 */
public class InBoundDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() nulls it, and that is how a second unbind is detected.
     */
    private InBoundDetailsActivity target;

    /**
     * The btn_prev view, kept only so unbind() can remove its click listener.
     */
    private View view2131755180;

    /**
     * The ll_add row, kept for detaching its listener.
     */
    private View view2131755290;

    /**
     * The ll_delete row, kept for detaching its listener.
     */
    private View view2131755293;

    /**
     * The tv_commit view, kept for detaching its listener.
     */
    private View view2131755296;

    @UiThread
    public InBoundDetailsActivity_ViewBinding(InBoundDetailsActivity target) {
        // The decor view is the search root, so the included header bar is found too.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InBoundDetailsActivity_ViewBinding(final InBoundDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted description names the field
        // and method in that error, so a layout change fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onViewClicked'");
        // castView throws if the view with this id is not an ImageView.
        target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", ImageView.class);
        view2131755180 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // which keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons share onViewClicked(View), which tells them apart by id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check; these fields get no
        // listener, so no view is kept for them.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.rlGeneralHeaderBar = Utils.findRequiredViewAsType(source, R.id.rl_general_header_bar, "field 'rlGeneralHeaderBar'", RelativeLayout.class);
        target.tvOrderNumText = Utils.findRequiredViewAsType(source, R.id.tv_orderNum_text, "field 'tvOrderNumText'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.llfirst = Utils.findRequiredViewAsType(source, R.id.llfirst, "field 'llfirst'", LinearLayout.class);
        // The list is the pull-to-refresh wrapper, not a plain ListView; the activity reaches the
        // inner list through it.
        target.lvOutList = Utils.findRequiredViewAsType(source, R.id.lv_outList, "field 'lvOutList'", PullToRefreshListView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        view2131755290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
        target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        view2131755293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131755296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the views are still nulled through
        // the copy.
        InBoundDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPrev = null;
        target.tvHeaderTitle = null;
        target.rlGeneralHeaderBar = null;
        target.tvOrderNumText = null;
        target.tvOrderNum = null;
        target.llfirst = null;
        target.lvOutList = null;
        target.tvAdd = null;
        target.llAdd = null;
        target.tvDelete = null;
        target.llDelete = null;
        target.llBt = null;
        target.tvCommit = null;

        // The kept views let unbind detach the listeners; the target fields are already cleared.
        view2131755180.setOnClickListener(null);
        view2131755180 = null;
        view2131755290.setOnClickListener(null);
        view2131755290 = null;
        view2131755293.setOnClickListener(null);
        view2131755293 = null;
        view2131755296.setOnClickListener(null);
        view2131755296 = null;
    }
}
