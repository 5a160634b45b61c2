/*
 * Finds seven required TextViews in the branch details layout and stores them in the activity's
 * fields, then sets them back to null on unbind. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. A binding can be unbound only once; a
 * second call throws.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

/**
 * Binds the seven text fields of the branch details screen into NetWorkDetatilsActivity.
 */
public class NetWorkDetatilsActivity_ViewBinding implements Unbinder {
    private NetWorkDetatilsActivity target;

    /**
     * The decor view is the search root, so this must run after setContentView, or the required
     * lookups fail.
     */
    @UiThread
    public NetWorkDetatilsActivity_ViewBinding(NetWorkDetatilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetWorkDetatilsActivity_ViewBinding(NetWorkDetatilsActivity target, View source) {
        // The target is kept so that unbind can clear the same fields later.
        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing or its view is not
        // a TextView.
        target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_networkName, "field 'tvNetworkName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhoneNmu = Utils.findRequiredViewAsType(source, R.id.tv_phoneNmu, "field 'tvPhoneNmu'", TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_workTime, "field 'tvWorkTime'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target and then clearing it makes unbind one-shot: a second call finds null
        // and throws.
        NetWorkDetatilsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvNetworkName = null;
        target.tvLocation = null;
        target.tvArea = null;
        target.tvAddress = null;
        target.tvPhoneNmu = null;
        target.tvWorkTime = null;
        target.tvCity = null;
    }
}
