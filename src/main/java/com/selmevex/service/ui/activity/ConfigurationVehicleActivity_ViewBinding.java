/*
 * Connects a ConfigurationVehicleActivity's views to its fields and sends taps on the bottom
 * add-car button to the activity's no-argument onViewClicked. The constructor resolves five views
 * by resource id under a root view. It keeps the button in a field so unbind can detach its
 * listener after nulling the activity's references. unbind may run only once per binding.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConfigurationVehicleActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; nulled by unbind, which makes a repeated unbind throw.
     */
    private ConfigurationVehicleActivity target;

    private View view2131755273;

    @UiThread
    public ConfigurationVehicleActivity_ViewBinding(ConfigurationVehicleActivity target) {
        // With no root given, the window's decor view is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigurationVehicleActivity_ViewBinding(final ConfigurationVehicleActivity target, View source) {
        this.target = target;

        View view;
        target.lvCarList = Utils.findRequiredViewAsType(source, R.id.lv_carList, "field 'lvCarList'", PullToRefreshListView.class);
        target.imIconNoData = Utils.findRequiredViewAsType(source, R.id.im_icon_no_data, "field 'imIconNoData'", ImageView.class);
        target.tvMassage = Utils.findRequiredViewAsType(source, R.id.tv_massage, "field 'tvMassage'", TextView.class);
        target.imNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'imNoDate'", LinearLayout.class);
        // Found as a plain View first so the same reference can be cast into the field, stored for
        // unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.bt_newaddcar_bottom, "field 'btNewaddcarBottom' and method 'onViewClicked'");
        target.btNewaddcarBottom = Utils.castView(view, R.id.bt_newaddcar_bottom, "field 'btNewaddcarBottom'", Button.class);
        view2131755273 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigurationVehicleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCarList = null;
        target.imIconNoData = null;
        target.tvMassage = null;
        target.imNoDate = null;
        target.btNewaddcarBottom = null;

        // Detaching the listener stops the button from calling into an activity whose fields are
        // already cleared.
        view2131755273.setOnClickListener(null);
        view2131755273 = null;
    }
}
