/*
 * Finds each view that a StockPlanListNewAdapter.ViewHolder needs in one inflated item layout,
 * stores the views in the holder's fields, and clears those fields again when unbind is called.
 * Each lookup fails unless the layout has the id and the view matches the declared class, so the
 * layout and the field types must stay in step.
 */
package com.selmevex.service.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.selmevex.service.view.NoScrollListView;

public class StockPlanListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind, which lets a second unbind be detected.
   */
  private StockPlanListNewAdapter.ViewHolder target;

  @UiThread
  public StockPlanListNewAdapter$ViewHolder_ViewBinding(StockPlanListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the type differs, this throws, and the quoted field name appears in
    // the error message.
    target.mTvOrderBranchName = Utils.findRequiredViewAsType(source, R.id.tv_order_branch_name, "field 'mTvOrderBranchName'", TextView.class);
    target.mIvStatusByOrder = Utils.findRequiredViewAsType(source, R.id.iv_status_by_order, "field 'mIvStatusByOrder'", TextView.class);
    target.mMyNoListView = Utils.findRequiredViewAsType(source, R.id.my_no_listview, "field 'mMyNoListView'", NoScrollListView.class);
    target.mTvOrderSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_serial_number, "field 'mTvOrderSerialNumber'", TextView.class);
    target.mLItemInfo = Utils.findRequiredViewAsType(source, R.id.l_item_info, "field 'mLItemInfo'", LinearLayout.class);
    target.mTvInStockTime = Utils.findRequiredViewAsType(source, R.id.tv_in_stock_time, "field 'mTvInStockTime'", TextView.class);
    target.mTvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'mTvOperatorName'", TextView.class);
    target.mBtOrderStatus = Utils.findRequiredViewAsType(source, R.id.bt_order_status, "field 'mBtOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockPlanListNewAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder alive.
    this.target = null;

    target.mTvOrderBranchName = null;
    target.mIvStatusByOrder = null;
    target.mMyNoListView = null;
    target.mTvOrderSerialNumber = null;
    target.mLItemInfo = null;
    target.mTvInStockTime = null;
    target.mTvOperatorName = null;
    target.mBtOrderStatus = null;
  }
}
