/*
 * Binds the views of a DamagedFragment layout to the fragment's fields and routes two buttons'
 * clicks to its handler methods, then undoes all of it on unbind. The constructor finds each
 * required view in the source view and casts it to the field's type. It keeps the two button views
 * so their listeners can be removed later. unbind works once per binding; a second call throws.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DamagedFragment_ViewBinding implements Unbinder {
  private DamagedFragment target;

  private View view2131755435;

  private View view2131755436;

  @UiThread
  public DamagedFragment_ViewBinding(final DamagedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type, so a layout mismatch fails at bind time rather than later.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    target.imIconNoData = Utils.findRequiredViewAsType(source, R.id.im_icon_no_data, "field 'imIconNoData'", ImageView.class);
    target.tvMassage = Utils.findRequiredViewAsType(source, R.id.tv_massage, "field 'tvMassage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_damaged, "field 'btAddDamaged' and method 'onBtAddDamagedClicked'");
    target.btAddDamaged = Utils.castView(view, R.id.bt_add_damaged, "field 'btAddDamaged'", Button.class);
    view2131755435 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtAddDamagedClicked();
      }
    });
    target.imNoDate = Utils.findRequiredViewAsType(source, R.id.im_no_date, "field 'imNoDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_damaged_bottom, "field 'btAddDamagedBottom' and method 'onBtAddDamagedBottomClicked'");
    target.btAddDamagedBottom = Utils.castView(view, R.id.bt_add_damaged_bottom, "field 'btAddDamagedBottom'", Button.class);
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtAddDamagedBottomClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DamagedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the check above instead
    // of touching already cleared views.
    this.target = null;

    target.lvList = null;
    target.imIconNoData = null;
    target.tvMassage = null;
    target.btAddDamaged = null;
    target.imNoDate = null;
    target.btAddDamagedBottom = null;

    // The listeners are detached because the anonymous classes hold the fragment, so leaving them
    // would keep it reachable from the buttons.
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
  }
}
