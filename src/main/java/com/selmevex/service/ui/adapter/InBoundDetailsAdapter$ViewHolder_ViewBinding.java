/*
 * Fills each view field of an InBoundDetailsAdapter.ViewHolder from the row layout passed as
 * source, and clears them again on unbind. Every lookup is required: a missing id, or a view of a
 * different type, makes the lookup throw with the field name in its message. The target reference
 * also marks the bound state, so unbind succeeds once and throws on any later call.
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
import com.selmevex.service.view.CustomListView;

public class InBoundDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InBoundDetailsAdapter.ViewHolder target;

  @UiThread
  public InBoundDetailsAdapter$ViewHolder_ViewBinding(InBoundDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in declaration order; if one throws, the constructor stops with the earlier
    // fields already set and target non-null.
    target.ivTuopanKind = Utils.findRequiredViewAsType(source, R.id.iv_tuopan_kind, "field 'ivTuopanKind'", ImageView.class);
    target.tvTuopanName = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_name, "field 'tvTuopanName'", TextView.class);
    target.tvTuopanKind = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_kind, "field 'tvTuopanKind'", TextView.class);
    target.tvTuopanDeposit = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_Deposit, "field 'tvTuopanDeposit'", TextView.class);
    target.tvCksl = Utils.findRequiredViewAsType(source, R.id.tv_cksl, "field 'tvCksl'", TextView.class);
    target.tvTuopanRent = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_rent, "field 'tvTuopanRent'", TextView.class);
    target.tvTuopanNum = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_num, "field 'tvTuopanNum'", TextView.class);
    target.rltwo = Utils.findRequiredViewAsType(source, R.id.rltwo, "field 'rltwo'", RelativeLayout.class);
    target.tvTpType = Utils.findRequiredViewAsType(source, R.id.tv_tpType, "field 'tvTpType'", TextView.class);
    target.tvTpOutNum = Utils.findRequiredViewAsType(source, R.id.tv_tpOutNum, "field 'tvTpOutNum'", TextView.class);
    target.rlthree = Utils.findRequiredViewAsType(source, R.id.rlthree, "field 'rlthree'", RelativeLayout.class);
    // lvTpNumList is checked against CustomListView, the holder's declared type, so a plain list
    // view with this id fails the cast.
    target.lvTpNumList = Utils.findRequiredViewAsType(source, R.id.lv_tpNumList, "field 'lvTpNumList'", CustomListView.class);
    target.llfour = Utils.findRequiredViewAsType(source, R.id.llfour, "field 'llfour'", LinearLayout.class);
    target.mIvUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'mIvUpDown'", ImageView.class);
    target.tvTpOrCon = Utils.findRequiredViewAsType(source, R.id.tv_tpOrCon, "field 'tvTpOrCon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of writing to a released holder.
    InBoundDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the holder's mAdapter field is not touched here.
    target.ivTuopanKind = null;
    target.tvTuopanName = null;
    target.tvTuopanKind = null;
    target.tvTuopanDeposit = null;
    target.tvCksl = null;
    target.tvTuopanRent = null;
    target.tvTuopanNum = null;
    target.rltwo = null;
    target.tvTpType = null;
    target.tvTpOutNum = null;
    target.rlthree = null;
    target.lvTpNumList = null;
    target.llfour = null;
    target.mIvUpDown = null;
    target.tvTpOrCon = null;
  }
}
