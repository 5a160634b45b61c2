/*
 * Binds the dialog's dot row, pager and close icon from its layout and clears them again on
 * unbind.
 */
package com.selmevex.service.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevex.service.R;

public class MyOrderDialogFragment_ViewBinding implements Unbinder {
    private MyOrderDialogFragment target;

    @UiThread
    public MyOrderDialogFragment_ViewBinding(MyOrderDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so the layout
        // must provide all three.
        target.mViewPicture = Utils.findRequiredViewAsType(source, R.id.viewPicture, "field 'mViewPicture'", LinearLayout.class);
        target.mMyViewpage = Utils.findRequiredViewAsType(source, R.id.my_viewpage, "field 'mMyViewpage'", ViewPager.class);
        target.mIvClosePop = Utils.findRequiredViewAsType(source, R.id.iv_close_pop, "field 'mIvClosePop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDialogFragment target = this.target;
        // Binding can be cleared only once; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPicture = null;
        target.mMyViewpage = null;
        target.mIvClosePop = null;
    }
}
