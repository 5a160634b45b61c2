/*
 * Builds a tabbed list of orders in which each tab is a RentOrderNewFragment page with a title
 * above it in XTabLayout. The titles and each page's status filter depend on the flag given to
 * newInstance. initView reads that flag, picks a title set and wires the adapter to the pager and
 * the tabs. It then calls initFragment, which hands the adapter five child pages. Once the view is
 * built, a host can call orderTabFragmentUpdate to jump to another tab by its index.
 */
package com.selmevex.service.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.selmevex.service.IntentConstant;
import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.ui.adapter.TablayoutAdapter;
import com.selmevex.service.utils.StringUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class OrderTabFragment extends BaseFragment {
    //租机送货
    private String[] titles = {"全部", "已支付", "待配送", "待验收", "已完成"};
    //回收取货
    private String[] titlesReturn = {"全部", "待取货", "待验收", "已验收", "已完成"};
    private TablayoutAdapter adapter;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.tablayout)
    XTabLayout xTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    Unbinder unbinder;
    private String flagFrom = "";
    private String FlagFromF = "";

    @Override
    protected int bindView() {
        return R.layout.fragment_check_tab;
    }

    /**
     * Stores the flag in the arguments Bundle under IntentConstant.FROMINTENTFLAG, which is where
     * initView reads it back; "0" selects the first title set and the first page set.
     */
    public static Fragment newInstance(String fromIntentFlag) {
        Fragment fragment = new OrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstant.FROMINTENTFLAG, fromIntentFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The second flag is a page index written as a decimal string, so "2" selects the third tab,
     * and an empty value leaves the tab as it is. mViewPager must already be bound. The first flag
     * is stored, but the pages and titles are not rebuilt.
     */
    public void orderTabFragmentUpdate(String flagF,String flag){
        this.FlagFromF = flagF;
        this.flagFrom = flag;
        if (!StringUtil.isEmpty(flagFrom)){
            mViewPager.setCurrentItem(StringUtil.String2int(flagFrom));
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            FlagFromF = getArguments().getString(IntentConstant.FROMINTENTFLAG);
            if (FlagFromF != null) {
                // "0" uses titles, and any other non-null flag uses titlesReturn; with no
                // arguments or a null flag, nothing is set up.
                switch (FlagFromF) {
                    case "0":
                        adapter = new TablayoutAdapter(getChildFragmentManager(), titles);
                        break;
                    default:
                        adapter = new TablayoutAdapter(getChildFragmentManager(), titlesReturn);
                        break;
                }
                mViewPager.setAdapter(adapter);
                xTabLayout.setupWithViewPager(mViewPager);
                xTabLayout.setTabsFromPagerAdapter(adapter);
                xTabLayout.setxTabDisplayNum(4);
                // This must run after the adapter is created, because initFragment passes its page
                // list to that adapter.
                initFragment();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Each branch adds pages in tab order, so the page at index i is filtered by the i-th
        // status code and the first page gets an empty status. A flag other than "0" or "1" adds
        // no pages, and the adapter then receives an empty list.
        switch (FlagFromF) {
            case "0":
                fragments.add(new RentOrderNewFragment(FlagFromF, ""));
                fragments.add(new RentOrderNewFragment(FlagFromF, "6"));
                fragments.add(new RentOrderNewFragment(FlagFromF, "0"));
                fragments.add(new RentOrderNewFragment(FlagFromF, "1"));
                fragments.add(new RentOrderNewFragment(FlagFromF, "2"));
                break;
            case "1":
                fragments.add(new RentOrderNewFragment(FlagFromF, ""));
                fragments.add(new RentOrderNewFragment(FlagFromF, "1"));
                fragments.add(new RentOrderNewFragment(FlagFromF, "2"));
                fragments.add(new RentOrderNewFragment(FlagFromF, "3"));
                fragments.add(new RentOrderNewFragment(FlagFromF, "5"));
                break;
        }
        adapter.setData(fragments);
    }
}
