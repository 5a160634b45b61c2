/*
 * Connects each view in an order row to its field in OrderListNewAdapter.ViewHolder, and later
 * clears those fields. The constructor looks up every layout id inside the given source view and
 * stores the result in the matching holder field. unbind sets those same fields to null and drops
 * the holder reference, so each binding can be released only once.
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

public class OrderListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private OrderListNewAdapter.ViewHolder target;

  @UiThread
  public OrderListNewAdapter$ViewHolder_ViewBinding(OrderListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A view that is missing from source, or is not of the stated class,
    // makes the lookup fail. The quoted text names the field in that failure message.
    target.mTvOrderBranchName = Utils.findRequiredViewAsType(source, R.id.tv_order_branch_name, "field 'mTvOrderBranchName'", TextView.class);
    // This field is bound as a TextView, not an image view, which matches the holder's declaration
    // and the text that setOrderStatus writes into it.
    target.mIvStatusByOrder = Utils.findRequiredViewAsType(source, R.id.iv_status_by_order, "field 'mIvStatusByOrder'", TextView.class);
    target.mTvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'mTvBatchNum'", TextView.class);
    target.mTvPlanTimeHite = Utils.findRequiredViewAsType(source, R.id.tv_plan_time_hite, "field 'mTvPlanTimeHite'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusCancel = Utils.findRequiredViewAsType(source, R.id.tv_status_cancel, "field 'mTvStatusCancel'", TextView.class);
    target.mLlBatchNumber = Utils.findRequiredViewAsType(source, R.id.ll_batch_number, "field 'mLlBatchNumber'", LinearLayout.class);
    // This is the nested list that setData later fills with a pallet adapter for each order.
    target.mMyNoListview = Utils.findRequiredViewAsType(source, R.id.my_no_listview, "field 'mMyNoListview'", NoScrollListView.class);
    target.mTvOrderSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_serial_number, "field 'mTvOrderSerialNumber'", TextView.class);
    target.mTvInfoByOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_info_by_order_status, "field 'mTvInfoByOrderStatus'", TextView.class);
    target.mTvInfoByOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_info_by_order_money, "field 'mTvInfoByOrderMoney'", TextView.class);
    target.mLlMoneyAll = Utils.findRequiredViewAsType(source, R.id.ll_money_all, "field 'mLlMoneyAll'", LinearLayout.class);
    // The three button fields are bound as TextView. The third id is spelled bt_order_status_3,
    // unlike the other two, and it must match the layout exactly.
    target.mBtOrderStatus1 = Utils.findRequiredViewAsType(source, R.id.bt_order_status1, "field 'mBtOrderStatus1'", TextView.class);
    target.mBtOrderStatus2 = Utils.findRequiredViewAsType(source, R.id.bt_order_status2, "field 'mBtOrderStatus2'", TextView.class);
    target.mBtOrderStatus3 = Utils.findRequiredViewAsType(source, R.id.bt_order_status_3, "field 'mBtOrderStatus3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListNewAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the holder stops referencing the row's views.
    // setData must not run on this holder afterwards.
    target.mTvOrderBranchName = null;
    target.mIvStatusByOrder = null;
    target.mTvBatchNum = null;
    target.mTvPlanTimeHite = null;
    target.mTvReceiveTime = null;
    target.mTvStatus = null;
    target.mTvStatusCancel = null;
    target.mLlBatchNumber = null;
    target.mMyNoListview = null;
    target.mTvOrderSerialNumber = null;
    target.mTvInfoByOrderStatus = null;
    target.mTvInfoByOrderMoney = null;
    target.mLlMoneyAll = null;
    target.mBtOrderStatus1 = null;
    target.mBtOrderStatus2 = null;
    target.mBtOrderStatus3 = null;
  }
}
