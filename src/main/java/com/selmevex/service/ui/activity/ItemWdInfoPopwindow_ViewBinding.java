/*
 * Binds the four views of ItemWdInfoPopwindow's layout, three text views and the close icon, into
 * its fields by id. ButterKnife.bind calls this constructor with the inflated popup view. unbind
 * sets those fields back to null.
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

public class ItemWdInfoPopwindow_ViewBinding implements Unbinder {
  private ItemWdInfoPopwindow target;

  @UiThread
  public ItemWdInfoPopwindow_ViewBinding(ItemWdInfoPopwindow target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids or holding a different type
    // fails at bind time.
    target.mTvBranchesName = Utils.findRequiredViewAsType(source, R.id.tv_branches_name, "field 'mTvBranchesName'", TextView.class);
    target.mTvBranchesAddress = Utils.findRequiredViewAsType(source, R.id.tv_branches_address, "field 'mTvBranchesAddress'", TextView.class);
    target.mTvBranchesNum = Utils.findRequiredViewAsType(source, R.id.tv_branches_num, "field 'mTvBranchesNum'", TextView.class);
    target.mIvClosePop = Utils.findRequiredViewAsType(source, R.id.iv_close_pop, "field 'mIvClosePop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind is allowed; a repeat throws IllegalStateException because target was already
    // cleared.
    ItemWdInfoPopwindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBranchesName = null;
    target.mTvBranchesAddress = null;
    target.mTvBranchesNum = null;
    target.mIvClosePop = null;
  }
}
