/*
 * Wires the scanning screen's views into its activity. The constructor finds each view by id under
 * a root view and stores it in a target field. The close, flashlight and OK views also get click
 * listeners that forward to target.onViewClicked. The binding keeps its own references to those
 * three views, so unbind can detach their listeners after it has cleared the activity's fields.
 * unbind works only once: it nulls target first, so a second call throws.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.selmevex.service.R;

/**
 * @description 扫一扫
 */
public class NewMipcaActivityCapture_ViewBinding implements Unbinder {
  private NewMipcaActivityCapture target;

  private View ivCloseView;
  private View tvOpenFlashlightView;
  private View tvOkView;

  @UiThread
  public NewMipcaActivityCapture_ViewBinding(NewMipcaActivityCapture target) {
    // With no root given, the window's decor view is the search root, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMipcaActivityCapture_ViewBinding(final NewMipcaActivityCapture target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // This copy is what unbind later uses to remove the listener, since target.mIvClose is nulled
    // first.
    ivCloseView = view;
    // All three listeners call the same target method with the clicked view, so onViewClicked must
    // tell them apart using the view it is given; the debouncing base class filters repeated rapid
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.onViewClicked(p0);
      }
    });
    target.mTvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'mTvHide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_flashlight, "field 'mTvOpenFlashlight' and method 'onViewClicked'");
    target.mTvOpenFlashlight = Utils.castView(view, R.id.tv_open_flashlight, "field 'mTvOpenFlashlight'", TextView.class);
    tvOpenFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'mMyListview'", ListView.class);
    target.mTvScanStatusName = Utils.findRequiredViewAsType(source, R.id.tv_scan_status_name, "field 'mTvScanStatusName'", TextView.class);
    target.mTvScanStatusNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_status_num, "field 'mTvScanStatusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLTpInfo = Utils.findRequiredViewAsType(source, R.id.l_tp_info, "field 'mLTpInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMipcaActivityCapture target = this.target;
    // A null target means unbind already ran; the state check turns a repeated call into a clear
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before any field is touched.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.mZBarView = null;
    target.mIvClose = null;
    target.mTvHide = null;
    target.mTvOpenFlashlight = null;
    target.mMyListview = null;
    target.mTvScanStatusName = null;
    target.mTvScanStatusNum = null;
    target.mTvOk = null;
    target.mLTpInfo = null;

    // Listeners are removed through the views the binding kept, which are still set even though
    // the activity fields are already null.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvOpenFlashlightView.setOnClickListener(null);
    tvOpenFlashlightView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
