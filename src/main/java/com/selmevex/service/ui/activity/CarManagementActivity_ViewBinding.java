/*
 * Connects a CarManagementActivity's views to its fields and sends clicks on its two add-car
 * buttons to the activity's onViewClicked, passing the tapped view so the activity can tell them
 * apart. The constructor resolves every view by resource id under a root view. It keeps the two
 * clickable views in fields because unbind needs them to detach the listeners after the activity's
 * own references are cleared. Construction comes before unbind, and unbind may run once per
 * binding.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CarManagementActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private CarManagementActivity target;

    /**
     * Kept only so unbind can remove the click listener from the top add-car button.
     */
    private View view2131755272;

    private View view2131755273;

    @UiThread
    public CarManagementActivity_ViewBinding(CarManagementActivity target) {
        // With no explicit root, the window's decor view is searched, so any id in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarManagementActivity_ViewBinding(final CarManagementActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception ButterKnife raises when the id is
        // missing or the view has another type.
        target.lvCarlist = Utils.findRequiredViewAsType(source, R.id.lv_carlist, "field 'lvCarlist'", PullToRefreshListView.class);
        target.imIconNoData = Utils.findRequiredViewAsType(source, R.id.im_icon_no_data, "field 'imIconNoData'", ImageView.class);
        target.tvMassage = Utils.findRequiredViewAsType(source, R.id.tv_massage, "field 'tvMassage'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into the field, stored
        // for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.bt_newaddcar, "field 'btNewaddcar' and method 'onViewClicked'");
        target.btNewaddcar = Utils.castView(view, R.id.bt_newaddcar, "field 'btNewaddcar'", TextView.class);
        view2131755272 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'imNoDate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_newaddcar_bottom, "field 'btNewaddcarBottom' and method 'onViewClicked'");
        target.btNewaddcarBottom = Utils.castView(view, R.id.bt_newaddcar_bottom, "field 'btNewaddcarBottom'", TextView.class);
        view2131755273 = view;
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
        CarManagementActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCarlist = null;
        target.imIconNoData = null;
        target.tvMassage = null;
        target.btNewaddcar = null;
        target.imNoDate = null;
        target.btNewaddcarBottom = null;

        // Listeners are removed before the stored views are dropped; after the nulling below there
        // would be nothing left to detach them from.
        view2131755272.setOnClickListener(null);
        view2131755272 = null;
        view2131755273.setOnClickListener(null);
        view2131755273 = null;
    }
}
