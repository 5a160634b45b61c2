/*
 * Backs a tabbed ViewPager whose page count and titles come from a fixed title array, while the
 * fragments arrive later through setData.
 */
package com.selmevex.service.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of the tab screens: one fragment per title, tab i shows fragments.get(i).
 * The page count comes from the titles, because the callers wire the tab strip
 * (setTabsFromPagerAdapter) before setData, and the strip builds its tabs from the count at
 * that moment. setData must therefore hand one fragment per title before the pager lays out.
 */
public class TablayoutAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<Fragment> fragments;

    public TablayoutAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Keeps the list by reference and refreshes the pager.
     */
    public void setData(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * With three titles this returns 3 even before setData. Only without titles does the fragment
     * list decide the count, and a null list then gives 0.
     */
    @Override
    public int getCount() {
        if (titles != null) {
            return titles.length;
        }
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * A null title array gives null titles; otherwise position must be below titles.length.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
