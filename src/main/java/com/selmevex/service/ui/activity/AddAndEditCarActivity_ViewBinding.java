/*
 * Connects the views of AddAndEditCarActivity to its fields and click handler, and undoes that
 * link on unbind. The constructor finds each view by id under the given root, casts it to the
 * field's type and stores it. The type field and the confirm button also get a debouncing listener
 * that forwards to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class AddAndEditCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AddAndEditCarActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View etCarmodelView;
  private View btConfirmView;

  @UiThread
  public AddAndEditCarActivity_ViewBinding(AddAndEditCarActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAndEditCarActivity_ViewBinding(final AddAndEditCarActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.etCarname = Utils.findRequiredViewAsType(source, R.id.et_carname, "field 'etCarname'", EditText.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
    // The description names the field and handler and appears in the exception if the id is
    // missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.et_carmodel, "field 'etCarmodel' and method 'onViewClicked'");
    target.etCarmodel = Utils.castView(view, R.id.et_carmodel, "field 'etCarmodel'", TextView.class);
    etCarmodelView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which limits double taps on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", TextView.class);
    target.etCarnum = Utils.findRequiredViewAsType(source, R.id.et_carnum, "field 'etCarnum'", EditText.class);
    target.tvCarlength = Utils.findRequiredViewAsType(source, R.id.tv_carlength, "field 'tvCarlength'", TextView.class);
    target.etCarlength = Utils.findRequiredViewAsType(source, R.id.et_carlength, "field 'etCarlength'", EditText.class);
    target.tvCarload = Utils.findRequiredViewAsType(source, R.id.tv_carload, "field 'tvCarload'", TextView.class);
    target.etCarload = Utils.findRequiredViewAsType(source, R.id.et_carload, "field 'etCarload'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAndEditCarActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarname = null;
    target.etCarname = null;
    target.tvPhonenum = null;
    target.etPhonenum = null;
    target.tvCarmodel = null;
    target.etCarmodel = null;
    target.tvCarnum = null;
    target.etCarnum = null;
    target.tvCarlength = null;
    target.etCarlength = null;
    target.tvCarload = null;
    target.etCarload = null;
    target.btConfirm = null;

    // Removing the listeners drops their references to the activity.
    etCarmodelView.setOnClickListener(null);
    etCarmodelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
