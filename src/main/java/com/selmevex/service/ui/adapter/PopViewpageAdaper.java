/*
 * Serves a fixed list of fragments to a ViewPager by position; the list is kept by reference, and
 * a null list gives zero pages.
 */
package com.selmevex.service.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the pallet history pages (租/还/转) in PopFragment and MyOrderDialogFragment.
 */
public class PopViewpageAdaper extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PopViewpageAdaper(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * FragmentPagerAdapter asks for a position only when it has no fragment stored for it yet.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
