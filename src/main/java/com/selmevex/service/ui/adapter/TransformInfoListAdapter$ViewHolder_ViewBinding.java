/*
 * Finds each view that a TransformInfoListAdapter.ViewHolder needs in one inflated timeline row
 * and stores the views in the holder's fields. unbind clears those fields again. Each lookup fails
 * unless the layout has the id and the view is of the declared class, so mTvTopLine must be an
 * ImageView and mRlCenter a LinearLayout in the layout.
 */
package com.selmevex.service.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.selmevex.service.view.NoScrollListView;

public class TransformInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind, so a second unbind can be detected.
   */
  private TransformInfoListAdapter.ViewHolder target;

  @UiThread
  public TransformInfoListAdapter$ViewHolder_ViewBinding(
      TransformInfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the type differs, and the quoted field name
    // appears in the error message.
    target.mTvTopLine = Utils.findRequiredViewAsType(source, R.id.tvTopLine, "field 'mTvTopLine'", ImageView.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tvDot, "field 'mTvDot'", TextView.class);
    target.mTvEndLine = Utils.findRequiredViewAsType(source, R.id.tvEndLine, "field 'mTvEndLine'", TextView.class);
    target.mRlTimeline = Utils.findRequiredViewAsType(source, R.id.rlTimeline, "field 'mRlTimeline'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'mTvPeopleName'", TextView.class);
    target.mTvPeoplePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_people_phone_num, "field 'mTvPeoplePhoneNum'", TextView.class);
    // The nested list that TransformInfoListAdapter fills with a TrayIdListAdapter for each row.
    target.mMyNoListview = Utils.findRequiredViewAsType(source, R.id.my_no_listview, "field 'mMyNoListview'", NoScrollListView.class);
    target.mLlIsVisible = Utils.findRequiredViewAsType(source, R.id.ll_is_visible, "field 'mLlIsVisible'", LinearLayout.class);
    target.mTvShowList = Utils.findRequiredViewAsType(source, R.id.tv_show_list, "field 'mTvShowList'", TextView.class);
    target.mRlCenter = Utils.findRequiredViewAsType(source, R.id.rlCenter, "field 'mRlCenter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransformInfoListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared.
    this.target = null;

    target.mTvTopLine = null;
    target.mTvDot = null;
    target.mTvEndLine = null;
    target.mRlTimeline = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvPeopleName = null;
    target.mTvPeoplePhoneNum = null;
    target.mMyNoListview = null;
    target.mLlIsVisible = null;
    target.mTvShowList = null;
    target.mRlCenter = null;
  }
}
