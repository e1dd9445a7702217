/*
 * Shows one basketball match: the header holds the team names, logos, score, league and a status
 * line, and three tabs sit below it, all filled from the match record loaded by match_pk. init
 * reads match_pk from the intent. initData checks the network, requests the match and hands the
 * parsed record to initView. initView redraws the header on every load but builds the tab
 * fragments only once. While the activity is started, an EventBus update for this match reloads
 * the record and rebroadcasts a basketball event. Sharing is allowed only after a record has
 * loaded, because it builds its link, title and thumbnail from dataBean.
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
import com.jallerix.sanfen.UI.match.fragment.basketball.BMatchRankingFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.BMatchResultFragment;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.ScreenUtils;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.MatchBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.BasketballEventBus;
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

public class BasketballMatchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tabMode)
    SlidingTabLayout tabMode;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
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
    @BindView(R.id.away_logo)
    ImageView awayLogo;
    @BindView(R.id.away_team)
    TextView awayTeam;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.lin_share)
    LinearLayout linShare;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    /**
     * Tab titles, in the same order as the fragments added in initView.
     */
    private final String[] mTitles = {
            "赛况", "统计", "排名"
    };
    /**
     * Stays null until the first successful load; initView then fills it once and reuses it on
     * every later reload.
     */
    private List<Fragment> mFragments;
    private PopupUtil popupUtil;
    /**
     * Path id of the match, read in init and appended to the request URL; it is 0 when the intent
     * lacks the extra.
     */
    private int match_pk;
    /**
     * Null until the first response parses; updateMatch, the share button and setShare all depend
     * on it being set.
     */
    public MatchBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basketball_match);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        // Registration is paired with onStop, so match updates arrive only between onStart and
        // onStop.
        super.onStart();
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新篮球赛事
     *
     * @param sportsEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(UpdateMatchEvent sportsEventBus) {
        // Only sports type 2 events whose match_id equals the loaded record's id trigger a reload;
        // events before the first load are ignored because dataBean is null.
        if (sportsEventBus.getSports_type() == 2 && dataBean != null && sportsEventBus.getMatch_id() == dataBean.getMatch_id()) {
            initData();
            // Posted right after the reload request starts, so subscribers refresh in parallel
            // with it rather than after the new data arrives.
            EventBus.getDefault().post(new BasketballEventBus());
        }
    }

    /**
     * Called on every successful load; all reads go through dataBean, which must be non-null here.
     */
    private void initView() {
        title.setText(dataBean.getHome_team() + " VS " + dataBean.getAway_team());
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ft_ranking_default)
                .fallback(R.drawable.ft_ranking_default)
                .error(R.drawable.ft_ranking_default);
        Glide.with(this).load(dataBean.getHome_logo()).apply(options).into(homeLogo);
        homeTeam.setText(dataBean.getHome_team());
        // Both colors are reset before getMatchStatus, which switches them to match_1 only for
        // live states; without the reset, a match that ends after a refresh would keep the live
        // color.
        matchTime.setTextColor(getResources().getColor(R.color.login_phone_hint));
        score.setTextColor(getResources().getColor(R.color.kit_dark_gray));
        matchTime.setText(getMatchStatus(dataBean.getMatch_status()));
        score.setText(dataBean.getHome_score() + " - " + dataBean.getAway_score());
        leagueName.setText(dataBean.getLeague_name() + dataBean.getExplain());
        Glide.with(this).load(dataBean.getAway_logo()).apply(options).into(awayLogo);
        awayTeam.setText(dataBean.getAway_team());
        // The fragments receive match_pk, match_id, league_pk and is_two_order only once, from the
        // first load; later loads update the header only.
        if (mFragments == null) {
            mFragments = new ArrayList<Fragment>() {
                {
                    add(BMatchResultFragment.newInstance(dataBean.getMatch_pk(), dataBean.getHome_team(), dataBean.getAway_team()));
                    add(MatchStatsFragment.newInstance(dataBean.getMatch_pk(), dataBean.getMatch_id()));
                    add(BMatchRankingFragment.newInstance(dataBean.getLeague_pk(), dataBean.getIs_two_order()));
                }
            };
            // The cast holds because mFragments is an anonymous subclass of ArrayList.
            tabMode.setViewPager(viewpager, mTitles, this, (ArrayList<Fragment>) mFragments);
        }
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        // Must run before initData, which builds the request path from match_pk.
        match_pk = getIntent().getIntExtra("match_pk", 0);
        // PopupUtil receives this activity as a click listener, and the popup's share and cancel
        // ids are handled in onClick.
        popupUtil = new PopupUtil(this, grayLayout, this);
    }

    @Override
    public void initData() {
        // With no network, the no-network view is shown and no request is sent; the state layout's
        // refresh callback calls this method again.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            return;
        }
        // The content view is shown before the response arrives, so the old header stays visible
        // while reloading.
        statelayout.showContentView();
        RequestParams entity = new RequestParams(Contant.match + "/" + match_pk);
        entity.addQueryStringParameter("search_type", "0");
        HttpsUtils.getHttpRequest(entity, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback can arrive after the activity is destroyed; returning early keeps
                // it from binding views that no longer belong to a live screen.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    object.getInt("status_code");
                    // Only the "data" object is parsed into the record; if parsing throws a
                    // JSONException, it is printed and dataBean keeps its previous value.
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
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry from the no-network view simply repeats the whole load.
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
                // The popup opens only after a record has loaded, so every share item reached
                // through it finds dataBean set.
                if (dataBean != null) {
                    popupUtil.ShowPopWindow();
                }
                break;
            // None of these four ids or cancel are bound in this activity; they reach this method
            // through the listener given to PopupUtil.
            case R.id.wechat:
                setShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.moments:
                setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.sina:
                setShare(SHARE_MEDIA.SINA);
                break;
            case R.id.qq:
                setShare(SHARE_MEDIA.QQ);
                break;
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
            default:
                break;
        }
    }

    /**
     * Share progress is observed but not acted on; every callback is empty.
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

    private void setShare(SHARE_MEDIA shareMedia) {
        // The shared link is built from the record's match_pk, not the intent's, although both
        // name the same match after a load.
        UMWeb web = new UMWeb(Contant.getBasketUrl(dataBean.getMatch_pk() + ""));
        web.setTitle("【比分直播】" + dataBean.getHome_team() + " VS " + dataBean.getAway_team());//标题
        // The thumbnail is a snapshot of linShare taken at share time, so it shows the header as
        // it is currently drawn.
        web.setThumb(new UMImage(this, getViewBitmap(linShare)));  //缩略图
        web.setDescription(dataBean.getLeague_name());//描述
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(umShareListener).share();
        // The popup is hidden right after the share starts, whatever its outcome.
        popupUtil.HidePopwindow();
    }

    /**
     * Builds the view's drawing cache so getDrawingCache returns its current rendering, then
     * scales that into a square as wide as the screen; on a 1080-pixel-wide screen a 1080×400
     * header becomes 1080×1080, stretched vertically.
     */
    public Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int width = ScreenUtils.getScreenWidth(this);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);
        // The cache is released once the scaled copy exists.
        v.destroyDrawingCache();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        return scaledBitmap;
    }


    /**
     * Codes -5 through 0 give the formatted match time followed by a state word, in plain colors;
     * codes 1–8 and 50 give the period label plus time_remain and switch matchTime and score to
     * match_1, e.g. status 2 gives "第二节 " followed by the remaining time. Any other code returns
     * null.
     */
    public String getMatchStatus(int status) {
        switch (status) {
            case -5:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 推迟";
            case -4:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 取消";
            case -3:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 中断";
            case -2:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 待定";
            case -1:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 已结束";
            case 0:
                return TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 未开赛";
            case 1:
                // This color change is a side effect of the status lookup, so it must happen after
                // initView's reset.
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "第一节" + " " + dataBean.getTime_remain() ;
            case 2:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "第二节" + " " + dataBean.getTime_remain() ;
            case 3:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "第三节" + " " + dataBean.getTime_remain();
            case 4:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "第四节" + " " + dataBean.getTime_remain();
            case 5:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "加时" + " " + dataBean.getTime_remain();
            case 6:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "加时2" + " " + dataBean.getTime_remain();
            case 7:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "加时3" + " " + dataBean.getTime_remain();
            case 8:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "加时4" + " " + dataBean.getTime_remain();
            case 50:
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                return "中场" + " " + dataBean.getTime_remain();
            default:
                // An unlisted status code yields null, which initView passes straight to
                // matchTime.
                return null;
        }
    }
}
