/*
 * Looks up RentOrderNewFragment's list and no-data panel by id in the root view, stores them on
 * the fragment, and nulls them again in unbind. A missing id or a wrong view class makes the
 * constructor throw.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RentOrderNewFragment_ViewBinding implements Unbinder {
  private RentOrderNewFragment target;

  @UiThread
  public RentOrderNewFragment_ViewBinding(RentOrderNewFragment target, View source) {
    this.target = target;

    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLvList'", PullToRefreshListView.class);
    target.mImNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'mImNoDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentOrderNewFragment target = this.target;
    if (target == null) {
      // Because target is cleared before the fields are nulled, a second unbind throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLvList = null;
    target.mImNoDate = null;
  }
}
