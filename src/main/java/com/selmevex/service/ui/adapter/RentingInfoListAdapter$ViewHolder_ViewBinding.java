/*
 * Fills the nine view fields of RentingInfoListAdapter.ViewHolder from an inflated grid cell when
 * ButterKnife.bind runs in the holder's constructor, and nulls them on unbind. Once unbound,
 * setData can no longer be used on that holder.
 */
package com.selmevex.service.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class RentingInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. A null value means unbind has already run.
   */
  private RentingInfoListAdapter.ViewHolder target;

  @UiThread
  public RentingInfoListAdapter$ViewHolder_ViewBinding(RentingInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in item_gritview with the stated view type, or ButterKnife throws an
    // exception naming the quoted field.
    target.mIvTuopanKind = Utils.findRequiredViewAsType(source, R.id.iv_tuopan_kind, "field 'mIvTuopanKind'", ImageView.class);
    target.mTvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'mTvKind'", TextView.class);
    target.mTvWdName = Utils.findRequiredViewAsType(source, R.id.tv_wd_name, "field 'mTvWdName'", TextView.class);
    target.mTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
    target.mTvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'mTvRentMoney'", TextView.class);
    target.mTvRentNum = Utils.findRequiredViewAsType(source, R.id.tv_rent_num, "field 'mTvRentNum'", TextView.class);
    target.mTvSubtractNum = Utils.findRequiredViewAsType(source, R.id.tv_subtract_num, "field 'mTvSubtractNum'", TextView.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    target.mTvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'mTvAddNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentingInfoListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTuopanKind = null;
    target.mTvKind = null;
    target.mTvWdName = null;
    target.mTvRentTime = null;
    target.mTvRentMoney = null;
    target.mTvRentNum = null;
    target.mTvSubtractNum = null;
    target.mTvProductNum = null;
    target.mTvAddNum = null;
  }
}
