/*
 * Base of the app's fragments. onAttach sets mContext, and onCreateView falls back to the activity
 * if it is still null. onCreateView then inflates the bindView layout, binds the ButterKnife
 * fields, records the current visibility, and calls initView before initData. setUserVisibleHint
 * keeps isVisible current and calls lazyLoad every time the page becomes visible. onDestroyView
 * releases the ButterKnife binding.
 */
package com.selmevex.service.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类: onCreateView 加载 bindView() 布局, ButterKnife 绑定, 再调用 initView、initData。
 * 对用户可见时(setUserVisibleHint(true)) 置 isVisible 并调用 lazyLoad。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * 根布局
     */
    protected View bindedView;
    /**
     * 当前是否对用户可见
     */
    protected boolean isVisible;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        bindedView = inflater.inflate(bindView(), container, false);
        mUnbinder = ButterKnife.bind(this, bindedView);
        // A pager sets the hint to false before adding a page; a fragment shown on its own keeps
        // the default hint (true) and counts as visible.
        isVisible = getUserVisibleHint();
        initView();
        initData();
        return bindedView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // Nothing here checks that the view already exists, so lazyLoad can be called before
            // onCreateView and must then cope with unbound fields; it also runs again each time
            // the page is shown.
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared, so late callbacks must check them for null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 布局 id
     */
    protected abstract int bindView();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 可见时加载数据
     */
    protected abstract void lazyLoad();
}
