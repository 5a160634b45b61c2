/*
 * Connects a SettingPayPwdActivity to its layout: the constructor finds four required views by id,
 * stores them in the activity's fields, and sends OK-button clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and works only once after
 * construction.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.selmevex.service.widget.PayPsdInputView;

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  private SettingPayPwdActivity target;

  private View okBtView;

  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mMyPayPwdEt = Utils.findRequiredViewAsType(source, R.id.my_pay_pwd_et, "field 'mMyPayPwdEt'", PayPsdInputView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvHideMassage = Utils.findRequiredViewAsType(source, R.id.tv_hide_massage, "field 'mTvHideMassage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_bt, "field 'mOkBt' and method 'onViewClicked'");
    target.mOkBt = Utils.castView(view, R.id.ok_bt, "field 'mOkBt'", Button.class);
    // The raw view is kept so unbind can still detach the listener after the activity's field is
    // cleared.
    okBtView = view;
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
    SettingPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyPayPwdEt = null;
    target.mTvTitleName = null;
    target.mTvHideMassage = null;
    target.mOkBt = null;

    // Dropping the listener releases the anonymous class's reference to the activity.
    okBtView.setOnClickListener(null);
    okBtView = null;
  }
}
