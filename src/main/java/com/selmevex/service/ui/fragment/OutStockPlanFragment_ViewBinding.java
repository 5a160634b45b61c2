/*
 * Binds the four annotated views of OutStockPlanFragment and releases them: the constructor finds
 * each view by id in the source view and stores it in the fragment's field, and unbind clears
 * those fields.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OutStockPlanFragment_ViewBinding implements Unbinder {
  private OutStockPlanFragment target;

  @UiThread
  public OutStockPlanFragment_ViewBinding(OutStockPlanFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
    target.mImNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'mImNoDate'", LinearLayout.class);
    target.mImIconNoDate = Utils.findRequiredViewAsType(source, R.id.im_icon_no_date, "field 'mImIconNoDate'", ImageView.class);
    target.mTvHideMassageTitle = Utils.findRequiredViewAsType(source, R.id.tv_hide_massage_title, "field 'mTvHideMassageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStockPlanFragment target = this.target;
    // target is cleared first, so each binding can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment's callbacks find listView null, which is why
    // they check it.
    target.listView = null;
    target.mImNoDate = null;
    target.mImIconNoDate = null;
    target.mTvHideMassageTitle = null;
  }
}
