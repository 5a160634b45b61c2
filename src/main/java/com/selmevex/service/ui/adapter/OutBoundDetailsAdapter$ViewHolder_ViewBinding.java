/*
 * Fills the fifteen view fields of OutBoundDetailsAdapter.ViewHolder from the inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class
 * through its name. The constructor must run before the holder's setData reads any field. After
 * unbind, those fields are null.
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

public class OutBoundDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It stays set from construction until unbind, and null means
   * the bindings have been cleared.
   */
  private OutBoundDetailsAdapter.ViewHolder target;

  @UiThread
  public OutBoundDetailsAdapter$ViewHolder_ViewBinding(OutBoundDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row layout with the given view type, or ButterKnife
    // fails with an exception. The quoted text names the field in that error message.
    target.ivTuopanKind = Utils.findRequiredViewAsType(source, R.id.iv_tuopan_kind, "field 'ivTuopanKind'", ImageView.class);
    target.tvTuopanName = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_name, "field 'tvTuopanName'", TextView.class);
    target.tvTuopanKind = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_kind, "field 'tvTuopanKind'", TextView.class);
    target.tvTuopanDeposit = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_Deposit, "field 'tvTuopanDeposit'", TextView.class);
    target.tvTuopanRent = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_rent, "field 'tvTuopanRent'", TextView.class);
    target.tvTuopanNum = Utils.findRequiredViewAsType(source, R.id.tv_tuopan_num, "field 'tvTuopanNum'", TextView.class);
    target.tvTpType = Utils.findRequiredViewAsType(source, R.id.tv_tpType, "field 'tvTpType'", TextView.class);
    target.tvTpOutNum = Utils.findRequiredViewAsType(source, R.id.tv_tpOutNum, "field 'tvTpOutNum'", TextView.class);
    target.rltwo = Utils.findRequiredViewAsType(source, R.id.rltwo, "field 'rltwo'", RelativeLayout.class);
    target.rlthree = Utils.findRequiredViewAsType(source, R.id.rlthree, "field 'rlthree'", RelativeLayout.class);
    target.lvTpNumList = Utils.findRequiredViewAsType(source, R.id.lv_tpNumList, "field 'lvTpNumList'", CustomListView.class);
    target.llfour = Utils.findRequiredViewAsType(source, R.id.llfour, "field 'llfour'", LinearLayout.class);
    target.mIvUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'mIvUpDown'", ImageView.class);
    target.tvTpOrCon = Utils.findRequiredViewAsType(source, R.id.tv_tpOrCon, "field 'tvTpOrCon'", TextView.class);
    target.tvCksl = Utils.findRequiredViewAsType(source, R.id.tv_cksl, "field 'tvCksl'", TextView.class);
  }

  /**
   * Unbinding is one-shot, and every field nulled here must match one filled in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    OutBoundDetailsAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding holds no
    // reference to the holder even while clearing.
    this.target = null;

    target.ivTuopanKind = null;
    target.tvTuopanName = null;
    target.tvTuopanKind = null;
    target.tvTuopanDeposit = null;
    target.tvTuopanRent = null;
    target.tvTuopanNum = null;
    target.tvTpType = null;
    target.tvTpOutNum = null;
    target.rltwo = null;
    target.rlthree = null;
    target.lvTpNumList = null;
    target.llfour = null;
    target.mIvUpDown = null;
    target.tvTpOrCon = null;
    target.tvCksl = null;
  }
}
