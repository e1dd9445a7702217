/*
 * Serves a fixed list of fragments to a pager, with each page's title taken from a parallel array
 * at the same index. The page count comes from the fragment list alone, so the titles array must
 * hold at least as many entries.
 */
package com.jallerix.sanfen.UI.match.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] title) {
        super(fm);
        mFragments = fragments;
        mTitles = title;
    }

    public MyPagerAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
