/*
 * Binds AddInOrderActivity's fields to views in its layout and wires the model field, date field
 * and confirm button to onViewClicked through debouncing click listeners. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind then clears every injected
 * field, and it may be called only once.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class AddInOrderActivity_ViewBinding implements Unbinder {
  private AddInOrderActivity target;

  private View etCarmodelView;
  private View etPlanInTimeView;
  private View btConfirmView;

  @UiThread
  public AddInOrderActivity_ViewBinding(AddInOrderActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInOrderActivity_ViewBinding(final AddInOrderActivity target, View source) {
    this.target = target;

    target.mTvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'mTvCarmodel'", TextView.class);
    View view;
    // Each required lookup fails with the given description if the id is absent from source.
    // castView checks the view's type before it is assigned.
    view = Utils.findRequiredView(source, R.id.et_carmodel, "field 'mEtCarmodel' and method 'onViewClicked'");
    target.mEtCarmodel = Utils.castView(view, R.id.et_carmodel, "field 'mEtCarmodel'", TextView.class);
    etCarmodelView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked while filtering rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'mTvCarnum'", TextView.class);
    target.mEtCarnum = Utils.findRequiredViewAsType(source, R.id.et_carnum, "field 'mEtCarnum'", EditText.class);
    target.mTvPlanInTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_in_time, "field 'mTvPlanInTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_plan_in_time, "field 'mEtPlanInTime' and method 'onViewClicked'");
    target.mEtPlanInTime = Utils.castView(view, R.id.et_plan_in_time, "field 'mEtPlanInTime'", TextView.class);
    etPlanInTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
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
    AddInOrderActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarmodel = null;
    target.mEtCarmodel = null;
    target.mTvCarnum = null;
    target.mEtCarnum = null;
    target.mTvPlanInTime = null;
    target.mEtPlanInTime = null;
    target.mBtConfirm = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // these callbacks.
    etCarmodelView.setOnClickListener(null);
    etCarmodelView = null;
    etPlanInTimeView.setOnClickListener(null);
    etPlanInTimeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
