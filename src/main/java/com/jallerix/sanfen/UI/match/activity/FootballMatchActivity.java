/*
 * Shows one football match in detail. init reads match_pk from the intent, initData fetches that
 * match and parses its "data" object into dataBean, and initView fills the header and, on the
 * first load only, the four-tab pager. While the activity is started it listens on EventBus: an
 * update event for this match reloads the data and then posts a FootballEventBus. The share button
 * opens a popup whose platform buttons call setShare. setShare builds a web link whose thumbnail
 * is a snapshot of linShare. dataBean must be loaded before the popup can be opened.
 */
package com.jallerix.sanfen.UI.match.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribevia.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.match.fragment.MatchStatsFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchBattleFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchRankingFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchResultFragment;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.ScreenUtils;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.MatchBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.FootballEventBus;
import com.jallerix.sanfen.eventbus.UpdateMatchEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 足球比赛详情页面
 */

public class FootballMatchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.home_logo)
    ImageView homeLogo;
    @BindView(R.id.home_team)
    TextView homeTeam;
    @BindView(R.id.match_time)
    TextView matchTime;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.league_name)
    TextView leagueName;
    @BindView(R.id.first_half)
    TextView firstHalf;
    @BindView(R.id.second_half)
    TextView secondHalf;
    @BindView(R.id.away_logo)
    ImageView awayLogo;
    @BindView(R.id.away_team)
    TextView awayTeam;
    @BindView(R.id.tabMode)
    SlidingTabLayout tabMode;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.share)
    ImageView share;  //分享
    @BindView(R.id.lin_share)
    LinearLayout linShare;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    /**
     * Tab labels (match report, lineup, stats, ranking). They pair by index with the fragments
     * added in initView, so the two orders must stay in step.
     */
    private final String[] mTitles = {"赛况", "阵容", "数据", "排名"};
    /**
     * Stays null until the first successful load. After that it is never rebuilt, so later reloads
     * keep the fragments and the arguments they were created with.
     */
    private List<Fragment> mFragments;
    /**
     * Null until a response has been parsed. updateMatch, the share button, setShare and
     * getMatchStatus all read it, and the first two check for null before using it.
     */
    public MatchBean.DataBean dataBean;
    private PopupUtil popupUtil;
    private int match_pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_match);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started and unregistered in onStop, so update events posted while
        // the activity is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it reloads data and rebuilds views. Only events with sports
     * type 1 and this match's id trigger a reload; events that arrive before the first load, while
     * dataBean is still null, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(UpdateMatchEvent footballMatchEvent) {
        //更新比赛
        if (footballMatchEvent.getSports_type() == 1 && dataBean != null && footballMatchEvent.getMatch_id() == dataBean.getMatch_id()) {
            initData();
            //更新比赛列表数据
            EventBus.getDefault().post(new FootballEventBus());
        }

    }


    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        // Falls back to 0 when the extra is missing, and the request is then made for match 0.
        match_pk = getIntent().getIntExtra("match_pk", 0);
        // The activity is passed in as the click listener. onClick also handles the cancel,
        // wechat, moments, qq and sina ids, which are not bound in this class.
        popupUtil = new PopupUtil(this, grayLayout, this);


    }

    private void initView() {
        title.setText(dataBean.getHome_team() + " VS " + dataBean.getAway_team());
        // One set of options serves both logos: a circular crop, with the default drawable shown
        // while loading, for a null URL and on failure.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ft_ranking_default)
                .fallback(R.drawable.ft_ranking_default)
                .error(R.drawable.ft_ranking_default);
        Glide.with(this)
                .load(dataBean.getHome_logo())
                .apply(options)
                .into(homeLogo);
        homeTeam.setText(dataBean.getHome_team());
        // Resets both colours to neutral on every load. getMatchStatus then overrides them only
        // for live statuses 1–5, so a match that has finished gets its neutral colours back on
        // reload.
        matchTime.setTextColor(getResources().getColor(R.color.login_phone_hint));
        score.setTextColor(getResources().getColor(R.color.kit_dark_gray));
        //比分显示状态
        matchTime.setText(getMatchStatus(dataBean.getMatch_status()));
        //比分
        score.setText(dataBean.getHome_score() + " - " + dataBean.getAway_score());
        leagueName.setText(dataBean.getLeague_name() + dataBean.getExplain());
        //上半场
        firstHalf.setText(dataBean.getHome_detail() + "    上半场    " + dataBean.getAway_detail());
        //下半场
        int home = dataBean.getHome_score() - Integer.parseInt(dataBean.getHome_detail());
        int away = dataBean.getAway_score() - Integer.parseInt(dataBean.getAway_detail());
        secondHalf.setText(home + "    下半场    " + away);


        Glide.with(this)
                .load(dataBean.getAway_logo())
                .apply(options)
                .into(awayLogo);
        awayTeam.setText(dataBean.getAway_team());

        // Only the first load builds the tabs; later calls refresh only the header.
        if (mFragments == null) {
            mFragments = new ArrayList<Fragment>() {{
                //赛况
                add(FMatchResultFragment.newInstance(dataBean.getMatch_pk(), dataBean.getMatch_status()));
                // 阵容
                add(FMatchBattleFragment.newInstance(dataBean.getMatch_pk()));
                // 数据
                add(MatchStatsFragment.newInstance(dataBean.getMatch_pk(), dataBean.getMatch_id()));
                // 排名
                add(FMatchRankingFragment.newInstance(dataBean.getLeague_pk(), dataBean.getSports_type(), dataBean.getLeague_type()));
            }};
            // Hands the titles and fragments to the tab layout together with the view pager; tab i
            // shows mFragments.get(i).
            tabMode.setViewPager(viewpager, mTitles, FootballMatchActivity.this, (ArrayList) mFragments);

        }


    }

    @Override
    public void initData() {
        // With no network, the request is skipped and the no-network view is shown. Its refresh
        // click runs initData again (see initEvent).
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            return;
        }
        // The content view is shown before the request returns.
        statelayout.showContentView();
        // Requests Contant.match + "/" + match_pk with search_type=0; for example, match_pk 42
        // gives ".../42?search_type=0".
        RequestParams params = new RequestParams(Contant.match + "/" + match_pk);
        params.addQueryStringParameter("search_type", "0");

        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response may arrive after the activity is destroyed, and initView would then
                // touch views that are gone.
                if (isDestroyed()) {
                    return;
                }
                Logger.e("match", result);
                // Rewrites empty half-time details to "0" before parsing. Only the exact text
                // "home_detail":"" (or the away form) with no spaces matches.
                String replaceStr = result.replace("\"home_detail\":\"\"", "\"home_detail\":\"0\"").replace("\"away_detail\":\"\"", "\"away_detail\":\"0\"");

                try {
                    JSONObject object = new JSONObject(replaceStr);
                    // A missing or non-integer status_code throws JSONException here, so nothing
                    // is parsed and the previous view stays as it was.
                    object.getInt("status_code");
                    // The "data" object is turned back into a string and parsed by Gson into the
                    // bean, which replaces the previous dataBean.
                    dataBean = new Gson().fromJson(object.getJSONObject("data").toString(), MatchBean.DataBean.class);
                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        share.setOnClickListener(this);
        // Refresh in the state layout re-runs the whole load; the login callback does nothing.
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                initData();
            }

            @Override
            public void loginClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.share:
                // The popup opens only once data has loaded, because setShare reads dataBean.
                if (dataBean != null)
                    popupUtil.ShowPopWindow();
                break;
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
            case R.id.wechat:
                setShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.moments:
                setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                setShare(SHARE_MEDIA.QQ);
                break;
            case R.id.sina:
                setShare(SHARE_MEDIA.SINA);
                break;
        }
    }

    //分享
    private void setShare(SHARE_MEDIA platform) {

        // The shared link is built from the match's match_pk; the title reads "[live score] home
        // VS away" and the description is the league name.
        UMWeb umWeb = new UMWeb(Contant.getFootballUrl(dataBean.getMatch_pk() + ""));
        umWeb.setTitle("【比分直播】" + dataBean.getHome_team() + " VS " + dataBean.getAway_team());
        // The thumbnail is a snapshot of linShare taken at the moment of sharing (see
        // getViewBitmap).
        umWeb.setThumb(new UMImage(this, getViewBitmap(linShare)));
        umWeb.setDescription(dataBean.getLeague_name());
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .share();
        // The popup is hidden right after the share is started, not when it completes.
        popupUtil.HidePopwindow();
    }


    /**
     * Every callback is empty, so the outcome of a share is ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    //Bitmap获取
    public Bitmap getViewBitmap(View v) {
        // Draws the view into its drawing cache, then scales that bitmap to a square the width of
        // the screen; a 1080-pixel-wide screen gives 1080×1080 whatever the view's own shape.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screenWidth = ScreenUtils.getScreenWidth(this);

        // The scaled copy is made before the cache is destroyed on the next line, so the returned
        // bitmap does not depend on the cache.
        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenWidth, true);
        v.destroyDrawingCache();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        return finalBitmap;
    }


    /**
     * Maps match_status to the header label. Live statuses 1–5 turn both texts to the match_1
     * colour and append time_remain to the phase name. Statuses 0, -1 and -10 to -14 format
     * match_time with TimeUtils.timeTwo and append a status word; for example, 0 gives "<time>
     * 未开赛" (not started). Any other value returns null. The method reads dataBean, so it needs a
     * loaded match.
     */
    public String getMatchStatus(int match_status) {
        //比分显示状态
        switch (match_status) {
            case 1:
                //上半场
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "上半场 " + dataBean.getTime_remain();

            case 2:
                //中场
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "中场 " + dataBean.getTime_remain();
            case 3:
                //下半场
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "下半场 " + dataBean.getTime_remain();
            case 4:
                //加时
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "加时 " + dataBean.getTime_remain();
            case 5:
                //点球
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "点球 " + dataBean.getTime_remain();
            // Non-live statuses leave the neutral colours set in initView.
            case 0:
                //未开赛
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 未开赛";
            case -1:
                //已结束
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 已结束";
            case -10:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 取消";
            case -11:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 待定";
            case -12:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 腰斩";
            case -13:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 中断";
            case -14:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 推迟";

        }

        return null;
    }


}
