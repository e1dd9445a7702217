/*
 * Pages through single days of matches with a pager of 10000 pages whose middle page, 5000, stands
 * for today; each step is one day. Arrow buttons step from the page last reported as scrolled, and
 * the today button returns to the middle. The calendar button opens a picker activity whose chosen
 * date comes back as an event that jumps the pager. The date title is refreshed from the pager's
 * scroll callbacks.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.match.activity.MatchCalendarActivity;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.eventbus.MatchCalendarEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.todey)
    TextView todey;
    @BindView(R.id.img_yesterday)
    ImageView imgYesterday;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.img_tomorrow)
    ImageView imgTomorrow;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * Once created, newInstance always hands back this one shared instance, until it is destroyed.
     */
    static MatchFragment fragment;
    /**
     * 时间
     */
    private String currenTime;
    /**
     * 当前页面
     */
    private int currntPage = 5000;

    public static MatchFragment newInstance() {
        if (fragment == null) {
            fragment = new MatchFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers once; registering an already registered subscriber throws.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        init();
        initEvent();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallBack(MatchCalendarEventBus bus) {
        // Moves to the middle page plus the day difference without animation; for example, a
        // difference of -3 gives page 4997.
        viewPager.setCurrentItem(TimeUtils.differentDays(TimeUtils.getTodayDate3(), bus.getMsg()) + 5000, false);
    }

    private void init() {
        // Today's date is fixed here once per view, so each page's date is counted from the day
        // the view was built.
        currenTime = TimeUtils.dataTwo(TimeUtils.getTodayDate());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page p shows the day p - 5000 away from currenTime, so page 5000 is today and
                // page 4999 is the day before.
                return MatchListFragment.newInstance(TimeUtils.getOldDate(currenTime, position - 5000));
            }

            @Override
            public int getCount() {
                return 10000;
            }
        });
        // Starts on the middle page so about 5000 days are reachable in each direction.
        viewPager.setCurrentItem(currntPage,false);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll callbacks fire repeatedly during a swipe, so currntPage and the title
                // follow the page reported there, and the arrow buttons step from it.
                currntPage = position;
                textTime.setText(TimeUtils.matchTime(TimeUtils.getOldDate(currenTime, position - 5000)));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 事件绑定
     */
    private void initEvent() {
        todey.setOnClickListener(this);
        imgYesterday.setOnClickListener(this);
        imgTomorrow.setOnClickListener(this);
        imgTime.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance keeps its saved pager state, which a new child manager can't
        // restore, so a recreated screen gets a new instance.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.todey:
                //回到今天
                viewPager.setCurrentItem(5000);
                break;
            case R.id.img_yesterday:
                viewPager.setCurrentItem(currntPage - 1);
                break;
            case R.id.img_tomorrow:
                viewPager.setCurrentItem(currntPage + 1);
                break;
            case R.id.img_time:
                // Started from the host activity, so the result with request code 3 reaches that
                // activity rather than this fragment.
                getActivity().startActivityForResult(new Intent(getContext(), MatchCalendarActivity.class), 3);
                break;
        }
    }
}
