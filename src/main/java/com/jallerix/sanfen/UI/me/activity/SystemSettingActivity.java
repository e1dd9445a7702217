/*
 * Runs the settings screen: cache size and clearing, the notification switch, log out, version
 * display and update check, and links to the account, collection, about and feedback screens.
 * init() fills the labels and creates the loading view and updater. initEvent() registers this
 * activity as the one click listener for nine views. onClick then dispatches on the view id. Both
 * the views bound in onCreate and the objects made in init must exist before any click arrives.
 * Log out and cache clearing share the loading view, and each shows it for a fixed 500 ms delay
 * posted on a Handler.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.AppUpdate;
import com.jallerix.sanfen.Utils.CacheUtil;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NotificationUtils;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.SystemUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.UpdateFocusEventbus;
import com.jallerix.sanfen.eventbus.UserCenterEventBus;
import com.jallerix.sanfen.view.Loading_view;
import com.yanzhenjie.alertdialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.log_out)
    TextView logOut;
    @BindView(R.id.account_setting)
    RelativeLayout accountSetting;
    @BindView(R.id.collect)
    RelativeLayout collect;
    @BindView(R.id.about_me)
    RelativeLayout aboutMe;
    @BindView(R.id.feedbook)
    RelativeLayout feedbook;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.check_version)
    RelativeLayout checkVersion;


    /**
     * Created in init and shared by the log-out and cache-clear paths; each shows it, then
     * dismisses it from a delayed runnable.
     */
    private Loading_view loading_view;
    /**
     * Null until init runs, and only the check_version click uses it.
     */
    private AppUpdate appUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        // The size string is read again after a clear, so the label follows the cache contents.
        cache.setText(CacheUtil.getTotalCacheSize(this));
        loading_view = new Loading_view(this);
        // The log-out row is hidden only when the stored token equals the empty string; other
        // values leave it visible.
        if (SPUtil.getString(Contant.TOKEN).equals("")) {
            logOut.setVisibility(View.GONE);
        }
        versionName.setText("当前版本V" + SystemUtil.getVersionName(this));

        appUpdate = new AppUpdate(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Every registration points at this activity, so onClick must have a case for each id
        // added here.
        close.setOnClickListener(this);
        cache.setOnClickListener(this);
        switch1.setOnClickListener(this);
        logOut.setOnClickListener(this);
        accountSetting.setOnClickListener(this);
        collect.setOnClickListener(this);
        aboutMe.setOnClickListener(this);
        feedbook.setOnClickListener(this);
        checkVersion.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_setting://修改资料
                // The same empty-token test as in init: with no stored token the account screen is
                // not opened and a toast is shown instead.
                if (!SPUtil.getString(Contant.TOKEN).equals("")) {
                    startActivity(new Intent(this, AccountSettingActivity.class));
                } else {
                    ToastUtils.show("您还未登录！");
                }

                break;
            case R.id.cache:
                clearCache();
                break;
            case R.id.check_version:
                // Each callback only writes a log line, so the result of the check does not change
                // this screen.
                appUpdate.checkUpdate(true, new AppUpdate.OnResult() {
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
                        // For example, current=512 and total=2048 logs
                        // "onDownloading:current=512,total=2048".
                        Logger.e("checkUpdate", "onDownloading:" + "current=" + current + ",total=" + total);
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
                break;
            case R.id.close:
                this.finish();
                break;

            case R.id.collect:
                startActivity(new Intent(this, CollectListActivity.class));
                break;
            case R.id.about_me:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.feedbook://意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.log_out://退出登录
                // The loading view appears and the stored user data is cleared at once; the rest
                // of the log-out steps wait for the delayed runnable below.
                loading_view.show();
                SPUtil.clearUserInfo(this);
                //清除用户相关的token等配置信息
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loading_view.dismiss();
                        // The two events are posted only after the 500 ms delay, by which time
                        // clearUserInfo has already run, and then the screen closes.
                        EventBus.getDefault().post(new UserCenterEventBus(false));
                        EventBus.getDefault().post(new UpdateFocusEventbus(""));

                        finish();
                    }
                }, 500);


                break;
            case R.id.switch1:
                // Opens the system notification settings; the switch's own toggle on tap is
                // overwritten when onResume reads the real state again.
                NotificationUtils.goToSet(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resyncs the switch with the system's notification setting each time the screen returns,
        // including after coming back from the settings opened by switch1.
        switch1.setChecked(NotificationUtils.isNotificationEnabled(this));
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // The dialog cannot be dismissed by back or outside taps, only by its buttons, and its
        // message shows the size read at the moment it opens.
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage("缓存大小为" + CacheUtil.getTotalCacheSize(this) + "，确定要清除缓存吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loading_view.show();
                        // Clearing runs on the calling thread before the delay, so the size read
                        // 500 ms later reflects the cleared cache.
                        CacheUtil.clearAllCache(SystemSettingActivity.this);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ToastUtils.show("清楚缓存成功");
                                loading_view.dismiss();
                                // Reads the size again instead of writing a fixed value, so
                                // anything left after clearing still shows up.
                                cache.setText(CacheUtil.getTotalCacheSize(SystemSettingActivity.this));
                            }
                        }, 500);


                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .show();
    }
}
