/*
 * Shows the inbound plan screen as two tabs over a ViewPager, each tab an InStockPlanFragment
 * created with its own argument, and adds a header button that opens AddInOrderActivity. The
 * adapter is built with the title array and attached to the pager and the tab layout, and only
 * then is it given the fragment list, so titles and fragments pair by index.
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
import com.selmevex.service.ui.fragment.InStockPlanFragment;

import java.util.ArrayList;

public class InStockPlanTabActivity extends BaseHeaderBarActivity implements BaseHeaderBarActivity.OnClickBtItem {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    XTabLayout xTabLayout;

    /**
     * Tab labels; their order must match the fragment order added in initFragment.
     */
    private String[] titles = {"待入库", "已入库"};
    private TablayoutAdapter adapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_tab);
        ButterKnife.bind(this);
        initView();
        setRightName("新增");
        // Registers this activity as the header button listener, so the right button named above
        // calls onClickRight.
        OnClickBtItem(this);

    }

    private void initView() {
        setHeaderTitle("入库计划");
        adapter = new TablayoutAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(adapter);
        xTabLayout.setupWithViewPager(mViewPager);
        xTabLayout.setTabsFromPagerAdapter(adapter);
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();

        Fragment waitFragment = InStockPlanFragment.newInstance("2");
        Fragment overFragment = InStockPlanFragment.newInstance("3");

        fragments.add(waitFragment);
        fragments.add(overFragment);

        adapter.setData(fragments);
    }

    @Override
    public void onClickRight() {
        Intent intent = new Intent(InStockPlanTabActivity.this, AddInOrderActivity.class);
        startActivity(intent);
    }
}
