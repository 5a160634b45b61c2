/*
 * Shows the outbound plan as two tabs in a ViewPager, each an OutStockPlanFragment given "0" or
 * "1" to match the tab titles. When the activity is brought back with a new intent, a
 * "from_intent_type" extra is converted with StringUtil.String2int and used as the page index, so
 * the caller can open a given tab.
 */
package com.selmevex.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.ui.adapter.TablayoutAdapter;
import com.selmevex.service.ui.fragment.OutStockPlanFragment;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.StringUtil;

import java.util.ArrayList;

public class OutStockPlanTabActivity extends BaseHeaderBarActivity {
    @BindView(R.id.tablayout)
    XTabLayout mTablayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private TablayoutAdapter adapter;
    /**
     * Titles are listed in page order; the first title goes with the fragment created with "0" and
     * the second with the one created with "1".
     */
    private String[] titles = {"待出库", "已出库"};

    private ArrayList<Fragment> fragments;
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
        setIntent(intent);
        // setIntent comes first, so getIntent returns the new intent here; without the extra, the
        // current tab is kept.
        String intentType = getIntent().getStringExtra("from_intent_type");
        LogUtil.d("intent_type : " + intentType);
        if (!StringUtil.isEmpty(intentType)) {
            mViewPager.setCurrentItem(StringUtil.String2int(intentType));
        }
    }
    private void initView() {
        setHeaderTitle("出库计划");
        adapter = new TablayoutAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.setTabsFromPagerAdapter(adapter);
        initFragment();
    }
    private void  initFragment(){
        fragments = new ArrayList<>();
        // The fragments are handed over after the adapter is attached, so their order in this list
        // has to match the titles array.
        Fragment fragment1 = OutStockPlanFragment.newInstance("0");
        Fragment fragment2 = OutStockPlanFragment.newInstance("1");
        fragments.add(fragment1);
        fragments.add(fragment2);
        adapter.setData(fragments);
    }
}
