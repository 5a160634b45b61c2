/*
 * Binds MassageActivity's pull-to-refresh list and its no-data layout from the activity's view
 * tree into the activity's fields. unbind nulls both fields again and can run only once.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MassageActivity_ViewBinding implements Unbinder {
  private MassageActivity target;

  @UiThread
  public MassageActivity_ViewBinding(MassageActivity target) {
    // Uses the window's decor view as the search root, so both ids are looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MassageActivity_ViewBinding(MassageActivity target, View source) {
    this.target = target;

    // Throws during binding if lv_massagelist is missing or is not a PullToRefreshListView;
    // im_no_date must likewise be a LinearLayout.
    target.lvMassagelist = Utils.findRequiredViewAsType(source, R.id.lv_massagelist, "field 'lvMassagelist'", PullToRefreshListView.class);
    target.imNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'imNoDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassageActivity target = this.target;
    // A second call throws, because the first call set this.target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMassagelist = null;
    target.imNoDate = null;
  }
}
