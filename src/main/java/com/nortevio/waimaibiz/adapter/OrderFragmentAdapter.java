/*
 * Serves a fixed list of fragments to a ViewPager: page i is list element i and the page count is
 * the list's size.
 */
package com.nortevio.waimaibiz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The order-list pages of OrderMangerFragment, in the order they were added.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is held directly; FragmentPagerAdapter asks getItem only once per
        // position and later reuses that fragment from the FragmentManager.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
