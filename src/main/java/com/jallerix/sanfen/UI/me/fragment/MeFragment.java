/*
 * Shows a user profile page: name, avatar, follow, fan and point counts, and a pager with a medal
 * tab and a comments tab. The user argument is "self" or "other"; it picks whose id is queried and
 * which controls are shown. initData fetches the profile, init draws it, and initDataCount decides
 * whether that draw builds the pager and tab bar or only updates the medal tab. EventBus events,
 * the state layout's retry and login buttons, and follow toggles all lead back to initData or
 * init. Without a stored login id, the page shows only the login view.
 */
package com.jallerix.sanfen.UI.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribevia.statelayout.StateLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.SendCommentActivity;
import com.jallerix.sanfen.UI.me.activity.AttentionListActivity;
import com.jallerix.sanfen.UI.me.activity.LoginActivity;
import com.jallerix.sanfen.UI.me.activity.SystemSettingActivity;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.UserCenter;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.UserCenterEventBus;
import com.jallerix.sanfen.view.SegmentTabViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/***
 * 个人中心
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.team_tab)
    SegmentTabLayout teamTab;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.letter)
    LinearLayout letter;
    @BindView(R.id.focus_img)
    ImageView focusImg;
    @BindView(R.id.focus_text)
    TextView focusText;
    @BindView(R.id.focus)
    LinearLayout focus;
    @BindView(R.id.focus_count)
    TextView focusCount;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.score_count)
    TextView scoreCount;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.focus_list)
    LinearLayout focusList;
    @BindView(R.id.fans_list)
    LinearLayout fansList;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    @BindView(R.id.me_viewpager)
    ViewPager meViewpager;
    /**
     * Compared with equals to "self" and "other" in several places, so it must not be null.
     */
    private String user;
    /**
     * Starts as the argument id, then each profile answer overwrites it; the message, follow and
     * list actions send it.
     */
    private String user_id;
    private MedalFragment medalFragment;
    private MeCommentsFragment meCommentsFragment;
    private UserCenter.DataBean dataBean;
    /**
     * Zero means the next init builds the pager and tabs; any other value means it only updates
     * the medal tab.
     */
    private int initDataCount = 0;

    /**
     * Both values live in the arguments and are read back in onCreate after re-creation.
     */
    public static MeFragment newInstance(String user, String userId) {

        MeFragment fragment = new MeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user", user);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getArguments().getString("user");
        user_id = getArguments().getString("user_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Another user's page has close in place of settings, logged in or not.
        if (user.equals("other")) {
            close.setVisibility(View.VISIBLE);
            setting.setVisibility(View.GONE);
        }
        // Registered once per view and unregistered in onDestroyView, so events reach the fragment
        // only while its views are bound.
        EventBus.getDefault().register(this);
        // A new view has an empty pager and tab bar, so the next answer builds them.
        initDataCount = 0;
        initData();
        initEvent();
        return view;
    }

    /**
     * Handled on the main thread because it leads to view updates. A refresh event sets the
     * counter to 0, so the next answer rebuilds pager and tabs; any other event increments it, so
     * the answer only redraws the header and medals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallBack(UserCenterEventBus eventBus) {
        if (eventBus.isRefresh()) {
            initDataCount = 0;
        } else {
            initDataCount++;
        }
        initData();
    }

    /**
     * Draws dataBean onto the header and then builds or updates the tabs, so it needs dataBean
     * from a successful answer.
     */
    private void init() {
        //用户名
        username.setText(dataBean.getUsername());
        //用户头像
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.user_icon_default)
                .fallback(R.drawable.user_icon_default)
                .error(R.drawable.user_icon_default);
        // Glide crops the avatar to a circle and shows the default icon while loading, for a null
        // URL and on error.
        Glide.with(getContext()).load(dataBean.getIcon()).apply(options).into(userIcon);
        //关注数
        focusCount.setText("" + dataBean.getAttention_count());
        //粉丝数量
        fansCount.setText("" + dataBean.getFans_count());
        //积分
        scoreCount.setText("" + dataBean.getPoints());
        if (initDataCount == 0) {
            // Setting the counter to 1 makes later calls skip this branch until an event or a new
            // view resets it.
            initDataCount++;
            String[] titles = null;
            // Only "other" shows the title, letter and follow views (onCreateView has already put
            // close in place of settings). The follow state is drawn here only on the first build,
            // so attention() redraws it itself.
            if (user.equals("self")) {
                titles = new String[]{"勋章", "我的评论"};
            } else if (user.equals("other")) {
                titles = new String[]{"勋章", "他的评论"};
                title.setText(dataBean.getUsername());
                letter.setVisibility(View.VISIBLE);
                focus.setVisibility(View.VISIBLE);
                setattention(dataBean.isIs_attention());
            }
            List<Fragment> list = new ArrayList<>();
            // Each build (the first answer, and the one after every login) makes the tabs for the
            // user it shows, so the comments URL has that user's id.
            medalFragment = MedalFragment.newInstance(dataBean.getMedal());
            meCommentsFragment = MeCommentsFragment.newInstance(Contant.USERCOMMENTS + "/" + dataBean.getUser_id(), dataBean.getUsername());
            list.add(medalFragment);
            list.add(meCommentsFragment);
            // The pager adapter and the tab bar get the same titles, so tab positions and pages
            // line up; the child fragment manager ties the pages to this fragment.
            meViewpager.setAdapter(new SegmentTabViewPager(getChildFragmentManager(), titles, (ArrayList<Fragment>) list));
            teamTab.setTabData(titles);
        } else {
            // Later answers only push fresh medals into the existing medal tab; the comments tab
            // keeps its URL.
            medalFragment.updateData(dataBean.getMedal());
        }
    }

    /**
     * Draws the follow button for the given state: a filled style with "followed" text and icon,
     * or the plain follow style.
     */
    public void setattention(boolean is_attention) {
        if (is_attention) {
            focus.setBackgroundResource(R.drawable.focus_shape1);
            focusText.setText("已关注");
            focusText.setTextColor(getResources().getColor(R.color.news_index_time));
            Glide.with(getContext()).load(R.drawable.followed).into(focusImg);
        } else {
            focus.setBackgroundResource(R.drawable.focus_shape);
            focusText.setText("关注");
            focusText.setTextColor(getResources().getColor(R.color.imagepicker_camera_bg_normal));
            Glide.with(getContext()).load(R.drawable.focus).into(focusImg);
        }
    }

    private void initData() {
        // An empty stored id means no one is logged in; this holds on other users' pages too, so
        // the login view replaces the content.
        if (SPUtil.getString(Contant.USER_ID).equals("")) {
            statelayout.showLoginView();
            return;
        }
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            statelayout.showNoNetworkView();
            return;
        }
        statelayout.showContentView();
        RequestParams requestParams = new RequestParams(Contant.USERCENTER);
        // The own page asks by the stored login id; another user's page asks by the id from the
        // arguments or from the last answer.
        if (user.equals("self")) {
            requestParams.addQueryStringParameter("user_id", SPUtil.getString(Contant.USER_ID));
        } else {
            requestParams.addQueryStringParameter("user_id", user_id);
        }

        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Skips answers that arrive after the view is gone, when the bound fields are
                // null.
                if (getView() == null) {
                    return;
                }
                Logger.e("USERCENTER", result);
                UserCenter userCenter = new Gson().fromJson(result, UserCenter.class);
                if (userCenter.getStatus_code() == 200) {
                    dataBean = userCenter.getData();
                    // Keeps the server's id for later message, list and follow actions.
                    user_id = dataBean.getUser_id();
                    // init runs only for status 200; other answers leave the page as it was.
                    init();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initEvent() {
        close.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        letter.setOnClickListener(this);
        focus.setOnClickListener(this);
        focusList.setOnClickListener(this);
        fansList.setOnClickListener(this);
        setting.setOnClickListener(this);
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                initData();
            }

            @Override
            public void loginClick() {
                // The activity, not this fragment, starts login with request code 4, so the result
                // goes to the activity.
                getActivity().startActivityForResult(new Intent(getContext(), LoginActivity.class), 4);
            }
        });
        teamTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab and pager each follow the other, so a tap or a swipe keeps both on the same
                // position.
                meViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        meViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.letter:
                // Messaging needs a login; without a stored id the tap does nothing.
                if (!SPUtil.getString(Contant.USER_ID).equals("")) {
                    startActivity(new Intent(getContext(), SendCommentActivity.class).putExtra("user_id",user_id).putExtra("username",dataBean.getUsername()));
                }
                break;
            case R.id.focus:
                attention();
                break;
            case R.id.focus_list:
                // The following and fan lists open only on the user's own page, through the
                // activity with request code 4.
                if (user.equals("self")) {
                    getActivity().startActivityForResult(new Intent(getContext(), AttentionListActivity.class).putExtra("user_id", user_id).putExtra("tag", "focus"), 4);
                }

                break;
            case R.id.fans_list:
                if (user.equals("self")) {
                    getActivity().startActivityForResult(new Intent(getContext(), AttentionListActivity.class).putExtra("user_id", user_id).putExtra("tag", "fans"), 4);
                }

                break;
            case R.id.setting:
                startActivity(new Intent(getContext(), SystemSettingActivity.class));
                break;
        }
    }

    private void attention() {
        // Posts to the follow endpoint for the shown user; cancel=1 is added when already
        // following, so the same call toggles either way.
        RequestParams params = new RequestParams(Contant.ATTENTION + "/" + user_id);
        if (dataBean.isIs_attention()) {
            params.addQueryStringParameter("cancel", "1");
        }
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                Logger.e("attention", result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status_code") == 200) {
                        // On 200 the local state flips without a refetch. Example: not following
                        // with 10 fans becomes following with 11; the next tap sends cancel=1 and
                        // goes back to 10.
                        dataBean.setIs_attention(!dataBean.isIs_attention());
                        setattention(dataBean.isIs_attention());
                        if (dataBean.isIs_attention()) {
                            dataBean.setFans_count(dataBean.getFans_count() + 1);
                        } else {
                            dataBean.setFans_count(dataBean.getFans_count() - 1);
                        }
                        // init redraws name, avatar and counts from the changed dataBean; with the
                        // pager already built, it only updates the medal tab.
                        init();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks status_code is only logged, and the page
                    // stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, because the next view registers again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
