/*
 * Finds the header, order number, add/remove bar, pull-to-refresh list and commit button of the
 * outbound details screen and stores them in the activity's fields. Four of the views, back,
 * remove, add and commit, also get click listeners that all call the activity's single
 * onViewClicked(View), which must tell them apart by view id. Each of these four views is also
 * kept in a field of this binding, so that unbind can remove its listener. unbind nulls the
 * activity's fields, then the listeners, and may be called only once.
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
 * Binds the outbound details screen's views into OutBoundDetailsActivity and wires back, remove,
 * add and commit to its onViewClicked(View).
 */
public class OutBoundDetailsActivity_ViewBinding implements Unbinder {
    private OutBoundDetailsActivity target;

    /**
     * The back button, kept so that unbind can remove its click listener.
     */
    private View view2131755180;

    /**
     * The remove view; the two fields below hold the add view and the commit button for the same
     * purpose.
     */
    private View view2131755293;

    private View view2131755290;

    private View view2131755296;

    /**
     * Searches the window's decor view, so it must run after setContentView.
     */
    @UiThread
    public OutBoundDetailsActivity_ViewBinding(OutBoundDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutBoundDetailsActivity_ViewBinding(final OutBoundDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The view is found as a plain View so that the listener can be set on it; castView then
        // checks it against the field's type and throws if it does not match.
        view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onViewClicked'");
        target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", ImageView.class);
        view2131755180 = view;
        // ButterKnife's debouncing listener filters quick repeated clicks and then hands the
        // clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.rlGeneralHeaderBar = Utils.findRequiredViewAsType(source, R.id.rl_general_header_bar, "field 'rlGeneralHeaderBar'", RelativeLayout.class);
        target.tvOrderNumText = Utils.findRequiredViewAsType(source, R.id.tv_orderNum_text, "field 'tvOrderNumText'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        // This view and the two that follow are wired the same way; all of them share the one
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
        target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        view2131755293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
        target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
        view2131755290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.llfirst, "field 'llFirst'", LinearLayout.class);
        // The list is a pull-to-refresh wrapper; the activity reaches the ListView inside it
        // itself.
        target.lvOutList = Utils.findRequiredViewAsType(source, R.id.lv_outList, "field 'lvOutList'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131755296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target first makes a second unbind throw.
        OutBoundDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPrev = null;
        target.tvHeaderTitle = null;
        target.rlGeneralHeaderBar = null;
        target.tvOrderNumText = null;
        target.tvOrderNum = null;
        target.mLlDelete = null;
        target.tvDelete = null;
        target.mLlAdd = null;
        target.tvAdd = null;
        target.llFirst = null;
        target.lvOutList = null;
        target.tvCommit = null;
        target.llBt = null;

        // Removing the listeners drops the last references these views hold to the activity
        // through the captured target.
        view2131755180.setOnClickListener(null);
        view2131755180 = null;
        view2131755293.setOnClickListener(null);
        view2131755293 = null;
        view2131755290.setOnClickListener(null);
        view2131755290 = null;
        view2131755296.setOnClickListener(null);
        view2131755296 = null;
    }
}
