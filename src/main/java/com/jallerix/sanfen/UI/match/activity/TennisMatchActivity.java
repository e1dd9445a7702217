/*
 * Shows one tennis match: init reads the match key from the intent, and initData fetches the match
 * over HTTP, keeps the decoded data in dataBean and passes the raw goals object of the first stats
 * entry to initView. initView fills the header, the status icons and a per-set score grid, whose
 * columns come from getMatchResultData; that method reads the status text getMatchStatus has
 * already written into matchTime. While the screen is started, a matching EventBus update or a tap
 * on the state layout's refresh runs initData again. The share button opens a popup whose platform
 * choices build a web share with a snapshot of the content.
 */
package com.jallerix.sanfen.UI.match.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribevia.statelayout.StateLayout;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.match.adapter.TennisMatchResultAdapter;
import com.jallerix.sanfen.Utils.DensityUtil;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.ScreenUtils;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.TennisMatchBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.UpdateMatchEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TennisMatchActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.away_title)
    TextView awayTitle;
    @BindView(R.id.home_logo)
    ImageView homeLogo;
    @BindView(R.id.home_logo2)
    ImageView homeLogo2;
    @BindView(R.id.home_team)
    TextView homeTeam;
    @BindView(R.id.away_logo)
    ImageView awayLogo;
    @BindView(R.id.away_logo2)
    ImageView awayLogo2;
    @BindView(R.id.away_team)
    TextView awayTeam;
    @BindView(R.id.match_time)
    TextView matchTime;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.league_name)
    TextView leagueName;
    @BindView(R.id.home_team_result)
    TextView homeTeamResult;
    @BindView(R.id.home_away_result)
    TextView homeAwayResult;
    @BindView(R.id.home_status)
    ImageView homeStatus;
    @BindView(R.id.away_status)
    ImageView awayStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statelayout)
    StateLayout statelayout;

    private PopupUtil popupUtil;
    /**
     * Match key from the intent extra "match_pk", 0 when the extra is absent; it is used in the
     * request path and in the share link.
     */
    private int match_pk;
    /**
     * Data of the last successful load; null until then, which the share button and updateMatch
     * check before using it.
     */
    private TennisMatchBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tennis_match);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so update events posted while the screen is
        // stopped are not delivered and trigger no reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        match_pk = getIntent().getIntExtra("match_pk", 0);
        popupUtil = new PopupUtil(this, grayLayout, this);
    }

    @Override
    public void initData() {
        // Without a network the no-network view is shown and no request is made; the state
        // layout's refresh click calls initData again, as set in initEvent.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            return;
        }
        statelayout.showContentView();

        // For example, match_pk 42 requests Contant.match + "/42" with search_type=0.
        RequestParams requestParams = new RequestParams(Contant.match + "/" + match_pk);
        requestParams.addQueryStringParameter("search_type", "0");

        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the activity is gone, and this early return keeps
                // it from touching views then.
                if (isDestroyed()) {
                    return;
                }
                Logger.e("TennisMatchActivity", result);
                TennisMatchBean matchBean = new Gson().fromJson(result, TennisMatchBean.class);
                // Any status code other than 200 leaves dataBean and the screen unchanged.
                if (matchBean.getStatus_code() == 200) {
                    dataBean = matchBean.getData();
                    try {
                        // The same response is parsed again with org.json so getMatchResultData
                        // can iterate the period_score keys of the first stats entry's goals. A
                        // missing path throws JSONException, which is only printed, so the views
                        // stay unfilled.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("data").getJSONArray("stats").getJSONObject(0).getJSONObject("goals");
                        initView(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills every bound view from dataBean plus the raw goals object. It must run after dataBean
     * is set, and every read of stats uses index 0, so at least one stats entry is needed.
     */
    private void initView(JSONObject matchResult) throws JSONException {

        // League type 3 gets the larger 17sp titles and hides the second logos; any other type
        // gets 14sp and shows them. getDimension returns pixels, so px2sp converts back before
        // setTextSize, which takes sp.
        if (dataBean.getLeague_type() == 3) {
            homeTitle.setTextSize(DensityUtil.px2sp(this, getResources().getDimension(R.dimen.sp_17)));
            awayTitle.setTextSize(DensityUtil.px2sp(this, getResources().getDimension(R.dimen.sp_17)));
            homeLogo2.setVisibility(View.GONE);
            awayLogo2.setVisibility(View.GONE);
        } else {
            homeTitle.setTextSize(DensityUtil.px2sp(this, getResources().getDimension(R.dimen.sp_14)));
            awayTitle.setTextSize(DensityUtil.px2sp(this, getResources().getDimension(R.dimen.sp_14)));
            homeLogo2.setVisibility(View.VISIBLE);
            awayLogo2.setVisibility(View.VISIBLE);
        }

        // Titles break names at each "/" and drop the slash, while the team labels below keep it:
        // "A/B" shows as "A" and "B" here but as "A/" and "B" elsewhere.
        homeTitle.setText(dataBean.getHome_team().replace("/", "\n"));
        awayTitle.setText(dataBean.getAway_team().replace("/", "\n"));

        // One set of options for all logo loads: circular crop, with the default icon while
        // loading, for a null model and on failure.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.user_icon_default)
                .fallback(R.drawable.user_icon_default)
                .error(R.drawable.user_icon_default);
        Glide.with(this).load(dataBean.getHome_logo()).apply(options).into(homeLogo);
        Glide.with(this).load(dataBean.getHome_logo2()).apply(options).into(homeLogo2);
        homeTeam.setText(dataBean.getHome_team().replace("/", "/\n"));
        Glide.with(this).load(dataBean.getAway_logo()).apply(options).into(awayLogo);
        Glide.with(this).load(dataBean.getAway_logo2()).apply(options).into(awayLogo2);
        awayTeam.setText(dataBean.getAway_team().replace("/", "/\n"));

        // Colors are reset before getMatchStatus, which switches both to the live color only for
        // in-progress codes; without this reset, a reload after a match ends would keep the live
        // color.
        matchTime.setTextColor(getResources().getColor(R.color.login_phone_hint));
        score.setTextColor(getResources().getColor(R.color.kit_dark_gray));

        // Must come before getMatchResultData, which decides from this text whether to add the
        // game-score column.
        matchTime.setText(getMatchStatus(dataBean.getMatch_status()));
        score.setText(dataBean.getHome_score() + " - " + dataBean.getAway_score());
        leagueName.setText(dataBean.getLeague_name() + dataBean.getExplain());

        homeTeamResult.setText(dataBean.getHome_team().replace("/", "/\n"));
        homeAwayResult.setText(dataBean.getAway_team().replace("/", "/\n"));

        // Both icons are hidden first so a reload does not keep an icon from an earlier state; "1"
        // marks the home side and "2" the away side.
        homeStatus.setVisibility(View.GONE);
        awayStatus.setVisibility(View.GONE);
        if (dataBean.getStats().get(0).getGoals().getWin().equals("1")) {
            homeStatus.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.tennis_win).apply(options).into(homeStatus);
        } else if (dataBean.getStats().get(0).getGoals().getWin().equals("2")) {
            awayStatus.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.tennis_win).apply(options).into(awayStatus);
        }
        // The server icon is loaded after the win icon, so on a side that has both, Glide's later
        // request for that view replaces the earlier one and the server icon shows.
        if (dataBean.getStats().get(0).getGoals().getServer().equals("1")) {
            homeStatus.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.tennis_server).into(homeStatus);
        } else if (dataBean.getStats().get(0).getGoals().getServer().equals("2")) {
            awayStatus.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.tennis_server).into(awayStatus);
        }

        List<List<TennisMatchBean.PeriodScore>> matchResultData = getMatchResultData(matchResult);

        // One span per column, so all columns share the row width; a live match with two sets
        // gives the game column, two set columns and the total, a span count of 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, matchResultData.size());
        recyclerview.setLayoutManager(gridLayoutManager);
        TennisMatchResultAdapter resultAdapter = new TennisMatchResultAdapter(this, matchResultData, dataBean.getStats().get(0).getGoals().getWin());
        recyclerview.setAdapter(resultAdapter);
    }

    // Each column holds the home score, the label and the away score
    private List<List<TennisMatchBean.PeriodScore>> getMatchResultData(JSONObject jsonObject) throws JSONException {
        // Builds columns left to right: an optional game column, one per home period key, then the
        // total. With home keys "1" and "2" in a live match, the home loop gives [game, p1, p2]
        // with two entries in each set column; the away loop starts at i=1 and appends to p1 and
        // p2; the total makes 4 columns of three.
        List<List<TennisMatchBean.PeriodScore>> list = new ArrayList<>();

        // Index of the first set column: 1 when the game column is in front, otherwise 0. The away
        // loop advances it.
        int i = 0;
        // "进行中" (in progress) is the suffix getMatchStatus writes in its default case, so this
        // check only holds once matchTime has been set.
        if (matchTime.getText().toString().trim().contains("进行中")) {
            i = 1;
            List<TennisMatchBean.PeriodScore> gameColumn = new ArrayList<>();
            gameColumn.add(new TennisMatchBean.PeriodScore(dataBean.getStats().get(0).getGoals().getHome_team().getSmall_score(), ""));
            gameColumn.add(new TennisMatchBean.PeriodScore("局分", ""));
            gameColumn.add(new TennisMatchBean.PeriodScore(dataBean.getStats().get(0).getGoals().getAway_team().getSmall_score(), ""));
            list.add(gameColumn);
        }

        JSONObject homeTeamObject = jsonObject.getJSONObject("home_team").getJSONObject("period_score");
        JSONObject awatTeamObject = jsonObject.getJSONObject("away_team").getJSONObject("period_score");

        // Column order follows the home object's key order; each key becomes the column label
        // under that period's home games and tie-break values.
        for (Iterator it = homeTeamObject.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            List<TennisMatchBean.PeriodScore> column = new ArrayList<>();
            column.add(new TennisMatchBean.PeriodScore(homeTeamObject.getJSONObject(key).getString("games"), homeTeamObject.getJSONObject(key).getString("tb")));
            column.add(new TennisMatchBean.PeriodScore(key, ""));
            list.add(column);
        }

        // Away periods are matched by position, not by key: the nth away key's scores go to the
        // nth set column. The away object must therefore list the same periods in the same order
        // as the home object.
        for (Iterator it = awatTeamObject.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            TennisMatchBean.PeriodScore periodScore = new TennisMatchBean.PeriodScore(awatTeamObject.getJSONObject(key).getString("games"), awatTeamObject.getJSONObject(key).getString("tb"));
            list.get(i).add(periodScore);
            i++;
        }

        // The total column goes last, holding each side's match score around the "总分" (total)
        // label.
        List<TennisMatchBean.PeriodScore> totalColumn = new ArrayList<>();
        totalColumn.add(new TennisMatchBean.PeriodScore(dataBean.getStats().get(0).getGoals().getHome_team().getScore(), ""));
        totalColumn.add(new TennisMatchBean.PeriodScore("总分", ""));
        totalColumn.add(new TennisMatchBean.PeriodScore(dataBean.getStats().get(0).getGoals().getAway_team().getScore(), ""));
        list.add(totalColumn);
        return list;
    }

    /**
     * Maps a status code to the match time formatted by TimeUtils.timeTwo plus a label. Any code
     * not listed, such as 1 or -8, counts as in progress and, as a side effect, turns matchTime
     * and score to the live color.
     */
    public String getMatchStatus(int MatchState) {
        String match = "";
        switch (MatchState) {
            case -7:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 比赛取消";
                break;
            case -6:
            // -6 and -5 share the withdrawal label.
            case -5:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 退赛";
                break;
            case -4:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 比赛待定";
                break;
            case -3:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 比赛推迟";
                break;
            case -2:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 比赛中断";
                break;
            case -1:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 已结束";
                break;
            case 0:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 未开赛";
                break;
            default:
                match = TimeUtils.timeTwo(dataBean.getMatch_time() + "") + " 进行中";
                matchTime.setTextColor(getResources().getColor(R.color.match_1));
                score.setTextColor(getResources().getColor(R.color.match_1));
                break;

        }
        return match;
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        share.setOnClickListener(this);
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
                // The popup opens only after a load has succeeded, because setShare reads
                // dataBean.
                if (dataBean != null)
                    popupUtil.ShowPopWindow();
                break;
            // Each platform button maps to one SHARE_MEDIA target; setShare then hides the popup.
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
        }
    }

    private void setShare(SHARE_MEDIA share_med) {
        // The link is built from match_pk, the title is "【比分直播】" followed by both teams, and the
        // thumbnail is a snapshot of the state layout.
        UMWeb web = new UMWeb(Contant.getTennisScoreUrl(dataBean.getMatch_pk() + ""));
        web.setTitle("【比分直播】" + dataBean.getHome_team() + " VS " + dataBean.getAway_team());
        web.setThumb(new UMImage(this, getViewBitmap(statelayout)));
        web.setDescription(dataBean.getLeague_name());

        new ShareAction(this)
                .setPlatform(share_med)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
        // The popup is hidden right after the share starts, without waiting for any listener
        // callback.
        popupUtil.HidePopwindow();
    }

    /**
     * Captures the view through its drawing cache and stretches it to a square whose side is the
     * screen width, so the view's own aspect ratio is not kept.
     */
    public Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screen = ScreenUtils.getScreenWidth(this);
        bitmap = Bitmap.createScaledBitmap(bitmap, screen, screen, true);
        view.destroyDrawingCache();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        return bitmap;
    }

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


    /**
     * Runs on the main thread because initData touches views. It reloads only for sports type 3
     * and only when the event's match_id equals the loaded match's match_id, so nothing happens
     * before the first successful load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(UpdateMatchEvent updateMatchMessage) {
        if (updateMatchMessage.getSports_type() == 3 && dataBean != null && updateMatchMessage.getMatch_id() == dataBean.getMatch_id()) {
            initData();
        }
    }
}
