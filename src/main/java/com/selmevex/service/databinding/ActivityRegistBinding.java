/*
 * Binds the registration layout's views to typed fields through the data binding runtime. Static
 * inflate and bind factories create an instance. The constructor maps the views by slot index
 * through mapBindings and copies them into fields. It then marks everything dirty and requests a
 * rebind. Pending state lives in mDirtyFlags, guarded by the instance lock, and executeBindings
 * only clears it because no variables or observable fields are bound.
 */
package com.selmevex.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.widget.ClearEditText;

public class ActivityRegistBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ClearEditText findPwdVerifyEt;
    public final Button getCheckNumBtn;
    public final ClearEditText loginAccountEt;
    public final Button loginBt;
    public final CheckBox loginPwdCb;
    public final ClearEditText loginPwdEt;
    public final CheckBox loginRememberCb;
    private final LinearLayout rootLayout;
    public final TextView registLoginTv;
    public final TextView registProtocol;

    static {
        // With a null include table, mapBindings resolves no included layouts.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root, so nine IDs
        // fill slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_account_et, 1);
        sViewsWithIds.put(R.id.find_pwd_verify_et, 2);
        sViewsWithIds.put(R.id.get_check_num_btn, 3);
        sViewsWithIds.put(R.id.login_pwd_et, 4);
        sViewsWithIds.put(R.id.login_pwd_cb, 5);
        sViewsWithIds.put(R.id.login_remember_cb, 6);
        sViewsWithIds.put(R.id.regist_protocol, 7);
        sViewsWithIds.put(R.id.login_bt, 8);
        sViewsWithIds.put(R.id.regist_login_tv, 9);
    }

    /**
     * Bit flags of pending rebinds: any nonzero value means work is pending and 0 means none.
     */
    private long mDirtyFlags;

    public ActivityRegistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll narrows the flags to 0x1L a few lines below.
        this.mDirtyFlags = -1;
        // The count of 10 covers the root plus nine mapped IDs, and the casts below depend on
        // those exact slot positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.findPwdVerifyEt = (ClearEditText) bindings[2];
        this.getCheckNumBtn = (Button) bindings[3];
        this.loginAccountEt = (ClearEditText) bindings[1];
        this.loginBt = (Button) bindings[8];
        this.loginPwdCb = (CheckBox) bindings[5];
        this.loginPwdEt = (ClearEditText) bindings[4];
        this.loginRememberCb = (CheckBox) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.registLoginTv = (TextView) bindings[9];
        this.registProtocol = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag bit this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 set in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variable ID is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock as one step. There are no expressions to apply
        // afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent and attachToRoot decide the layout params and whether the view is attached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_regist, root, attachToRoot,
                        bindingComponent);
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegistBinding inflate(LayoutInflater inflater,
                                                DataBindingComponent bindingComponent) {
        // With a null parent, the view gets no layout params from a parent before it is bound.
        return bind(inflater.inflate(R.layout.activity_regist,
                null, false), bindingComponent);
    }

    public static ActivityRegistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegistBinding bind(View view,
                                             DataBindingComponent bindingComponent) {
        // The view must carry the activity_regist layout tag. A view with any other tag, or with
        // no tag, throws.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistBinding(bindingComponent, view);
    }
}
