/*
 * Feeds a fixed list of fragments and a parallel array of titles to a ViewPager through
 * FragmentPagerAdapter. Position i returns fragments[i] and titles[i]. getItemId is keyed to each
 * fragment instance rather than its position.
 */
package com.jallerix.sanfen.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 与 SegmentTabLayout 配合使用的 ViewPager 适配器
 */
public class SegmentTabViewPager extends FragmentPagerAdapter {
    /**
     * Must have at least as many entries as fragments, or getPageTitle throws for the extra
     * positions.
     */
    private String[] titles;
    private ArrayList<Fragment> fragments;

    public SegmentTabViewPager(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; FragmentPagerAdapter calls this only when it has no
        // fragment cached under the item id.
        return fragments.get(position);
    }

    /**
     * 每个 Fragment 实例各占一页：换一组 Fragment（如换了用户）后，显示的是新的，而不是按位置找回的旧页
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
