/*
 * Month-by-month calendar pager. The ViewPager has 10000 pages and opens at page 5000, which is
 * the current month. Page p shows the month offset by p − 5000 from the month captured in init,
 * and "return today" jumps back to page 5000.
 */
package com.jallerix.sanfen.UI.match.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.match.fragment.MatchCalendarFragment;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseActivity;

public class MatchCalendarActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.return_today)
    TextView returnToday;
    /**
     * The middle page index, which maps to offset 0. It leaves 5000 pages before it and 4999 after
     * it.
     */
    private int currntPage = 5000;
    private String currenTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_calendar);
    }


    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, MatchCalendarActivity.this);
        // Captured once, so every page's month is computed relative to the month at the time the
        // screen was opened.
        currenTime = TimeUtils.getMonthDate();
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The offset passed is position − 5000; for example, page 4998 gives −2, page 5000
                // gives 0 and page 5003 gives 3.
                return MatchCalendarFragment.newInstance(TimeUtils.getMonthAgo(currenTime, position - currntPage));
            }

            @Override
            public int getCount() {
                // A fixed count that bounds browsing to offsets −5000 to 4999.
                return 10000;
            }
        });
        // Jumps to the middle page without animation.
        viewPager.setCurrentItem(currntPage,false);


    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        returnToday.setOnClickListener(this);
        // All three callbacks are empty, so page changes trigger nothing here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.return_today:
                // The literal 5000 matches currntPage's starting value, the page that shows the
                // month captured in init.
                viewPager.setCurrentItem(5000);
                break;
        }
    }

    /**
     * Empty: everything is set up in init.
     */
    @Override
    public void initData() {

    }

}
