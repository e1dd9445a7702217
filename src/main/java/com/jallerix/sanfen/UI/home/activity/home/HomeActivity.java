/*
 * Runs the app's main screen: a bottom bar of four tabs, each backed by one fragment, plus a
 * message button whose red dot marks pending tips. onCreate sets the layout, binds the views,
 * registers with EventBus and records this instance in the static activity field. init builds the
 * tabs, initData asks the server for tips when a user id is stored, and initEvent wires the
 * message click, an update check and tab switching. The red dot is shown by a TipsRefreshEventBus
 * event, set from the tips response, and hidden on click. onActivityResult turns results from
 * other screens into EventBus posts.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.MessageActivity;
import com.jallerix.sanfen.UI.home.fragment.HomePageFragment;
import com.jallerix.sanfen.UI.match.fragment.MatchFragment;
import com.jallerix.sanfen.UI.me.fragment.MeFragment;
import com.jallerix.sanfen.UI.square.fragment.SquaresFragment;
import com.jallerix.sanfen.Utils.AppUpdate;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.TabEntity;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.MatchCalendarEventBus;
import com.jallerix.sanfen.eventbus.TipsRefreshEventBus;
import com.jallerix.sanfen.eventbus.UpdateFocusEventbus;
import com.jallerix.sanfen.eventbus.UserCenterEventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.red_dot)
    ImageView redDot;
    /**
     * mTabEntities and mFragments are parallel lists: entry i of one is shown with entry i of the
     * other.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.re_message)
    RelativeLayout reMessage;
    private AppUpdate appUpdate;

    /**
     * Holds the latest created instance. onDestroy clears it only while it still points at the
     * instance being destroyed, so destroying an older one leaves a newer one in place.
     */
    public static HomeActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Registration is needed for tipsRefresh to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        activity = this;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread because it changes a view. It shows the dot whatever the event
     * holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tipsRefresh(TipsRefreshEventBus eventBus) {
        redDot.setVisibility(View.VISIBLE);
    }

    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read by the same index. Index 2 is the
     * score tab, where onTabSelect hides the message button.
     */
    private String[] mTitles = {"首页", "广场", "比分", "我的"};
    private int[] mIconSelectIds = {
            R.drawable.homepage_selected, R.drawable.homesquare_selected,
            R.drawable.homescore_selected, R.drawable.homeme_selected};
    private int[] mIconUnselectIds = {
            R.drawable.home_page, R.drawable.home_square,
            R.drawable.home_score, R.drawable.home_me};

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        appUpdate = new AppUpdate(this);

        // The loop length comes from mTitles, so the two icon arrays must be at least as long.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.add(HomePageFragment.newInstance());
        mFragments.add(SquaresFragment.newInstance());
        mFragments.add(MatchFragment.newInstance());
        mFragments.add(MeFragment.newInstance("self", SPUtil.getString(Contant.USER_ID)));
        // The fragments are attached to the R.id.content container in the same order as the tab
        // entities.
        commonTab.setTabData(mTabEntities, this, R.id.content, mFragments);
        isApkInDebug(this);
    }

    public static void isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // A non-zero masked flag means the app is debuggable. The result is only logged, as
            // "true" or "false".
            boolean isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            Log.e("debuggable", isDebug + "");
        } catch (Exception e) {
            Log.e("debuggable", "Exception false");
        }
    }

    @Override
    public void initData() {
        // An empty stored user id skips the tips request, so the dot keeps its layout visibility.
        if (!SPUtil.getString(Contant.USER_ID).equals("")) {
            tips();
        }
    }

    /**
     * Sends a GET to Contant.tips and sets the red dot from the reply. Only status_code 200
     * changes the dot. Any other code, or a JSON error (which is printed), leaves it as it was.
     */
    public void tips() {
        RequestParams requestParams = new RequestParams(Contant.tips);
        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Logger.e("tips", result);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        // For example, {"status_code":200,"data":true} shows the dot, and
                        // "data":false hides it.
                        boolean data = jsonObject.getBoolean("data");
                        if (data) {
                            redDot.setVisibility(View.VISIBLE);
                        } else {
                            redDot.setVisibility(View.GONE);
                        }
                    }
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
        reMessage.setOnClickListener(this);
        // The update check is started with false, and every callback only logs.
        appUpdate.checkUpdate(false, new AppUpdate.OnResult() {
            @Override
            public void onNewVersion() {
                Logger.e("checkUpdate", "onNewVersion");
            }

            @Override
            public void onLatestVersion() {
                Logger.e("checkUpdate", "onLatestVersion");
            }

            @Override
            public void onDownloading(long current, long total) {
                Logger.e("checkUpdate", "onDownloading:current=" + current + ",total=" + total);
            }

            @Override
            public void onDownLoaCompleted() {
                Logger.e("checkUpdate", "onDownLoaCompleted");
            }

            @Override
            public void onError() {
                Logger.e("checkUpdate", "onError");
            }
        });

        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 2 is the score tab; selecting it hides the message button, and any
                // other tab shows it again.
                if (position == 2) {
                    reMessage.setVisibility(View.GONE);
                } else {
                    reMessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabReselect(int position) {


            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_message:
                redDot.setVisibility(View.GONE);
                // The dot is hidden before the message screen opens. Request code 5 is matched by
                // case 5 in onActivityResult.
                startActivityForResult(new Intent(this, MessageActivity.class), 5);
                break;
        }
    }

    /**
     * Selects the tab at index, which must be from 0 to 3 for the four tabs built in init.
     */
    public void rest(int index) {
        commonTab.setCurrentTab(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the task to the background instead of finishing this activity.
        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only when resultCode is 200, a value chosen by the returning screen
        // rather than RESULT_OK. Case 4 is the only one that also acts on other results.
        switch (requestCode) {
            case 2:
                if (resultCode == 200) {
                    EventBus.getDefault().post(new UpdateFocusEventbus(""));
                }
                break;
            case 3:
                if (resultCode == 200) {
                    // Case 3 passes on the "time" extra of the returned intent.
                    EventBus.getDefault().post(new MatchCalendarEventBus(data.getStringExtra("time")));
                }
                break;
            case 4:
                if (resultCode == 200) {
                    EventBus.getDefault().post(new UserCenterEventBus(true));
                    EventBus.getDefault().post(new UpdateFocusEventbus(""));
                    // After case 4 succeeds, the tips are fetched again so the dot reflects the
                    // new state.
                    tips();
                } else {
                    EventBus.getDefault().post(new UserCenterEventBus(false));
                }
                break;
            case 5:
                if (resultCode == 200) {
                    // After the message screen returns 200, the bar switches to index 3, the
                    // MeFragment tab, and a UserCenterEventBus(false) is posted.
                    rest(3);
                    EventBus.getDefault().post(new UserCenterEventBus(false));

                }
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so a destroyed instance receives
        // no more events.
        EventBus.getDefault().unregister(this);
        if (activity == this) {
            activity = null;
        }
    }
}
