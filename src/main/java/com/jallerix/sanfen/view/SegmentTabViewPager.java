package com.jallerix.sanfen.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 与 SegmentTabLayout 配合使用的 ViewPager 适配器
 */
public class SegmentTabViewPager extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<Fragment> fragments;

    public SegmentTabViewPager(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
