/*
 * Binds the five views of ItemTransformInfoPopwindow's layout into its fields and clears them
 * again. ButterKnife.bind(this, view) in showPW creates it. The constructor looks up each id
 * inside the given root view. unbind nulls the same fields and allows only one call.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class ItemTransformInfoPopwindow_ViewBinding implements Unbinder {
  private ItemTransformInfoPopwindow target;

  @UiThread
  public ItemTransformInfoPopwindow_ViewBinding(ItemTransformInfoPopwindow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or has another view type. The
    // quoted field name is used in that failure message.
    target.mTvTenantName = Utils.findRequiredViewAsType(source, R.id.tv_tenant_name, "field 'mTvTenantName'", TextView.class);
    target.mTvMotormanName = Utils.findRequiredViewAsType(source, R.id.tv_motorman_name, "field 'mTvMotormanName'", TextView.class);
    target.mTvPeoplePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_people_phone_num, "field 'mTvPeoplePhoneNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvClosePop = Utils.findRequiredViewAsType(source, R.id.iv_close_pop, "field 'mIvClosePop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException. Clearing
    // this.target first means the binder no longer refers to the popup.
    ItemTransformInfoPopwindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTenantName = null;
    target.mTvMotormanName = null;
    target.mTvPeoplePhoneNum = null;
    target.mTvAddress = null;
    target.mIvClosePop = null;
  }
}
