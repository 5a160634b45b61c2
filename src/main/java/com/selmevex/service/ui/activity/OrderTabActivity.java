/*
 * Order centre with two tabs, rental orders and return orders, shown in a ViewPager linked to an
 * XTabLayout. initView builds the adapter from the titles and links the tabs, then initFragment
 * creates one OrderTabFragment per tab, keeps direct references to both and hands the list to the
 * adapter. When the activity is reopened with a new intent, onNewIntent reads two extras and sends
 * the update to the fragment picked by the type flag.
 */
package com.selmevex.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.ui.adapter.TablayoutAdapter;
import com.selmevex.service.ui.fragment.OrderTabFragment;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.StringUtil;

import java.util.ArrayList;

/**
 * @description 订单管理
 */
public class OrderTabActivity extends BaseHeaderBarActivity {
    @BindView(R.id.tablayout)
    XTabLayout xTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.ling_gray)
    View mLingGray;
    /**
     * Direct references let onNewIntent call the fragments without going through the adapter.
     */
    private OrderTabFragment mOrderTabFragment0;
    private OrderTabFragment mOrderTabFragment1;

    /**
     * Title order must match the fragment list order: index 0 is rental, index 1 is return.
     */
    private String[] titles = {"租赁订单", "返还订单"};
    private ArrayList<Fragment> fragments;
    private TablayoutAdapter adapter;
    /**
     * Holds the "from_intent_s" extra, which is passed unchanged to the fragment update.
     */
    private String intentW;
    //类型标识位，"0" 为租赁，其余为返还
    private String intentWF;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_tab);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so the getIntent calls below read the new extras
        // and not the ones that first started the activity.
        setIntent(intent);
        intentW=getIntent().getStringExtra("from_intent_s");
        intentWF=getIntent().getStringExtra("from_intent_f");
        LogUtil.d("intent_w_f : "+intentWF+"  intent_w : "+intentW);
        // Nothing happens unless both extras are non-empty. onNewIntent runs only for an existing
        // instance, so both fragments are already created.
        if (!StringUtil.isEmpty(intentWF)&&!StringUtil.isEmpty(intentW)) {
            // Example: flag "0" updates the rental fragment; "1" or any other non-empty value goes
            // to the return fragment.
            switch (intentWF){
                //租赁
                case "0":
                    mOrderTabFragment0.orderTabFragmentUpdate(intentWF,intentW);

                    break;
                    //返还
                default:
                    mOrderTabFragment1.orderTabFragmentUpdate(intentWF,intentW);
                    break;
            }
        }
    }

    private void initView() {

        setHeaderTitle("订单中心");
        mLingGray.setVisibility(View.GONE);
        // The adapter is created empty and only gets its fragments from setData at the end of
        // initFragment.
        adapter = new TablayoutAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(adapter);
        xTabLayout.setupWithViewPager(mViewPager);
        xTabLayout.setTabsFromPagerAdapter(adapter);
        initFragment();

    }


    private void initFragment() {
        fragments = new ArrayList<>();
        // The arguments "0" and "1" follow the same flag convention that onNewIntent switches on.
        Fragment zuFragment = OrderTabFragment.newInstance("0");
        Fragment fanFragment = OrderTabFragment.newInstance("1");
        mOrderTabFragment0 = (OrderTabFragment) zuFragment;
        mOrderTabFragment1 = (OrderTabFragment) fanFragment;
        fragments.add(zuFragment);
        fragments.add(fanFragment);
        adapter.setData(fragments);
    }


}
