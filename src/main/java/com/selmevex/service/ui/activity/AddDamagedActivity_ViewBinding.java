/*
 * Connects the views of AddDamagedActivity to its fields and click handlers, and undoes that link
 * on unbind. Each view is found by id under the given root and cast to its field's type. Four
 * views also get debouncing click listeners that call onViewClicked. The upload button calls both
 * the no-argument and the View overload. unbind clears the fields and listeners and may run only
 * once.
 */
package com.selmevex.service.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevex.service.R;
import com.selmevex.service.view.ScrollWithGridView;

public class AddDamagedActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AddDamagedActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can detach their
   * listeners after those fields are nulled.
   */
  private View ivIconUploadView;
  private View tvServiceView;
  private View tvScrappedView;
  private View btAddUploadView;

  @UiThread
  public AddDamagedActivity_ViewBinding(AddDamagedActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDamagedActivity_ViewBinding(final AddDamagedActivity target, View source) {
    this.target = target;

    View view;
    target.imTpIcon = Utils.findRequiredViewAsType(source, R.id.im_tp_icon, "field 'imTpIcon'", ImageView.class);
    target.tvTpNum = Utils.findRequiredViewAsType(source, R.id.tv_tp_num, "field 'tvTpNum'", TextView.class);
    target.tvDamagedTime = Utils.findRequiredViewAsType(source, R.id.tv_damaged_time, "field 'tvDamagedTime'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    // Found first as a plain View so the same reference can take the listener, then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_icon_upload, "field 'ivIconUpload' and method 'onViewClicked'");
    target.ivIconUpload = Utils.castView(view, R.id.iv_icon_upload, "field 'ivIconUpload'", ImageView.class);
    ivIconUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFaultDescription = Utils.findRequiredViewAsType(source, R.id.et_fault_description, "field 'etFaultDescription'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_wor_count, "field 'tvWordCount'", TextView.class);
    // Both options are RadioButtons wired to the one handler, which receives the clicked view and
    // can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", RadioButton.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scrapped, "field 'tvScrapped' and method 'onViewClicked'");
    target.tvScrapped = Utils.castView(view, R.id.tv_scrapped, "field 'tvScrapped'", RadioButton.class);
    tvScrappedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClfs = Utils.findRequiredViewAsType(source, R.id.ll_clfs, "field 'llClfs'", LinearLayout.class);
    // The description lists onViewClicked twice because two handler overloads are bound to this
    // button.
    view = Utils.findRequiredView(source, R.id.bt_add_upload, "field 'btAddUpload', method 'onViewClicked', and method 'onViewClicked'");
    target.btAddUpload = Utils.castView(view, R.id.bt_add_upload, "field 'btAddUpload'", Button.class);
    btAddUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // On every click the no-argument handler runs first, then the View overload with the
        // clicked button.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // The grid is bound as a ScrollWithGridView with no click listener, so unbind only clears its
    // field.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", ScrollWithGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDamagedActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imTpIcon = null;
    target.tvTpNum = null;
    target.tvDamagedTime = null;
    target.llBase = null;
    target.ivIconUpload = null;
    target.etFaultDescription = null;
    target.tvWordCount = null;
    target.tvService = null;
    target.tvScrapped = null;
    target.llClfs = null;
    target.btAddUpload = null;
    target.mGridview = null;

    // Listeners are removed for all four clickable views, dropping their references to the
    // activity.
    ivIconUploadView.setOnClickListener(null);
    ivIconUploadView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvScrappedView.setOnClickListener(null);
    tvScrappedView = null;
    btAddUploadView.setOnClickListener(null);
    btAddUploadView = null;
  }
}
