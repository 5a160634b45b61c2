/*
 * Binds the dot row and the ViewPager of PopFragment by id, and unbind clears both fields again.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class PopFragment_ViewBinding implements Unbinder {
  private PopFragment target;

  @UiThread
  public PopFragment_ViewBinding(PopFragment target, View source) {
    this.target = target;

    target.mViewPicture = Utils.findRequiredViewAsType(source, R.id.viewPicture, "field 'mViewPicture'", LinearLayout.class);
    target.mMyViewpage = Utils.findRequiredViewAsType(source, R.id.my_viewpage, "field 'mMyViewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopFragment target = this.target;
    // The stored target is cleared before the fields, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPicture = null;
    target.mMyViewpage = null;
  }
}
