/*
 * Hosts two SquareFragment pages in a ViewPager under a segmented tab bar and keeps the two in
 * step. Choosing a tab moves the pager, and swiping the pager moves the tab highlight. The first
 * page is the "Square" feed and the second the "Focus" feed; both use the CENTER url and differ
 * only by their sign.
 */
package com.jallerix.sanfen.UI.square.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.view.SegmentTabViewPager;

import java.util.ArrayList;
import java.util.List;

public class SquaresFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.team_tab)
    SegmentTabLayout teamTab;
    @BindView(R.id.square_viewpager)
    ViewPager squareViewpager;
    Unbinder unbinder;
    /**
     * Holds the instance that newInstance returns; once it exists, every later newInstance call
     * returns that same object.
     */
    static SquaresFragment fragment;
    public SquaresFragment() {
        // Required empty public constructor
    }

    public static SquaresFragment newInstance() {
        if(fragment==null){
            fragment=new SquaresFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_square, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        List<Fragment>list=new ArrayList<>();
        // Titles and pages are matched by index: titles[0] goes with the Square page and titles[1]
        // with the Focus page, and the same array labels the tab bar.
        String[]titles={"广场","关注"};
        list.add(SquareFragment.newInstance("Square", Contant.CENTER));
        list.add(SquareFragment.newInstance("Focus",Contant.CENTER));
        // Uses the child fragment manager because the two pages are nested inside this fragment.
        squareViewpager.setAdapter(new SegmentTabViewPager(getChildFragmentManager(),titles,(ArrayList)list));
        teamTab.setTabData(titles);
    }

    private void initEvent() {
        teamTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                squareViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        squareViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight to match a swipe; the tab listener above handles the
                // other direction.
                teamTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets teamTab and squareViewpager to null; the static instance itself is still kept.
        unbinder.unbind();
    }

}
