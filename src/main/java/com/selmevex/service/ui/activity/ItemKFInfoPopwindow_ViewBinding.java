/*
 * Binds two views of an ItemKFInfoPopwindow to its fields by id, failing if either view is absent
 * from source, and nulls the fields again on unbind.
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

public class ItemKFInfoPopwindow_ViewBinding implements Unbinder {
  private ItemKFInfoPopwindow target;

  @UiThread
  public ItemKFInfoPopwindow_ViewBinding(ItemKFInfoPopwindow target, View source) {
    this.target = target;

    target.mTvBranchesNum = Utils.findRequiredViewAsType(source, R.id.tv_branches_num, "field 'mTvBranchesNum'", TextView.class);
    target.mIvClosePop = Utils.findRequiredViewAsType(source, R.id.iv_close_pop, "field 'mIvClosePop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemKFInfoPopwindow target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBranchesNum = null;
    target.mIvClosePop = null;
  }
}
