/*
 * Looks up each of PopItemTransformFragment's seven view fields by id in the given root view and
 * stores it on the fragment, then nulls those fields again in unbind. The fragment keeps the
 * instance returned by ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class PopItemTransformFragment_ViewBinding implements Unbinder {
  private PopItemTransformFragment target;

  @UiThread
  public PopItemTransformFragment_ViewBinding(PopItemTransformFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted field name goes into that error message.
    target.mIvTuopanKind = Utils.findRequiredViewAsType(source, R.id.iv_tuopan_kind, "field 'mIvTuopanKind'", ImageView.class);
    target.mTvTuopanName = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_name, "field 'mTvTuopanName'", TextView.class);
    target.mTvTuopanKind = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_kind, "field 'mTvTuopanKind'", TextView.class);
    target.mTvTuopanDeposit = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_Deposit, "field 'mTvTuopanDeposit'", TextView.class);
    target.mTvTuopanRent = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_rent, "field 'mTvTuopanRent'", TextView.class);
    target.mMyListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'mMyListview'", ListView.class);
    target.mImNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'mImNoDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second unbind hits the null
    // check and throws IllegalStateException.
    PopItemTransformFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvTuopanKind = null;
    target.mTvTuopanName = null;
    target.mTvTuopanKind = null;
    target.mTvTuopanDeposit = null;
    target.mTvTuopanRent = null;
    target.mMyListview = null;
    target.mImNoDate = null;
  }
}
