/*
 * Shows the profile and settings hub: a header that reflects the login state stored in SPUtil,
 * plus entries that open other screens or run an update check. initData picks the logged-in or
 * logged-out header by whether the saved token is empty. onActivityResult calls it again whenever
 * a screen returns result code 200. Login, system settings and account settings are started for a
 * result with request code 0, so their outcome can refresh the header.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.MessageActivity;
import com.jallerix.sanfen.Utils.AppUpdate;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.SystemUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;

public class MeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.not_login)
    RelativeLayout notLogin;
    @BindView(R.id.login)
    ImageView login;
    @BindView(R.id.red_dot)
    ImageView redDot;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.feedbook)
    RelativeLayout feedbook;
    @BindView(R.id.lin_setting)
    LinearLayout linSetting;
    @BindView(R.id.account_setting)
    LinearLayout accountSetting;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.about_me)
    RelativeLayout aboutMe;
    @BindView(R.id.check_version)
    RelativeLayout checkVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        versionName.setText("当前版本V" + SystemUtil.getVersionName(this));
        // The AppUpdate helper created here is stored in the appUpdate field declared further down
        // and reused by every check_version click.
        appUpdate=new AppUpdate(this);
    }

    @Override
    public void initData() {
        // An empty saved token counts as logged out. With a token, the username is shown and the
        // not-logged-in panel is hidden.
        if (!SPUtil.getString(Contant.TOKEN).equals("")) {
            username.setVisibility(View.VISIBLE);
            notLogin.setVisibility(View.GONE);

            // An empty saved icon URL falls back to the bundled default image; either way Glide
            // crops the image to a circle.
            if (!SPUtil.getString(Contant.ICON).equals("")) {
                Glide.with(this).load(SPUtil.getString(Contant.ICON)).apply(RequestOptions.circleCropTransform()).into(userIcon);
            } else {
                Glide.with(this).load(R.drawable.user_icon_default).apply(RequestOptions.circleCropTransform()).into(userIcon);
            }

            username.setText(SPUtil.getString(Contant.USERNAME));
        } else {
            username.setVisibility(View.GONE);
            notLogin.setVisibility(View.VISIBLE);
            // The logged-out branch always resets the icon to the default, so an avatar shown
            // before logout is replaced when this runs again.
            Glide.with(this).load(R.drawable.user_icon_default).apply(RequestOptions.circleCropTransform()).into(userIcon);
        }
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        message.setOnClickListener(this);
        login.setOnClickListener(this);
        collect.setOnClickListener(this);
        accountSetting.setOnClickListener(this);
        aboutMe.setOnClickListener(this);
        feedbook.setOnClickListener(this);
        linSetting.setOnClickListener(this);
        checkVersion.setOnClickListener(this);
    }
    private AppUpdate appUpdate;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.message:
                // Messages and the collection list open without any login check, unlike account
                // settings.
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.login:
                // Every screen started for a result shares request code 0, because
                // onActivityResult ignores requestCode and reacts only to result 200, which
                // LoginActivity sets after saving the user.
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
                break;
            case R.id.collect:
                startActivity(new Intent(this, CollectListActivity.class));
                break;
            case R.id.about_me:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.feedbook:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.lin_setting:
                startActivityForResult(new Intent(this, SystemSettingActivity.class), 0);
                break;
            case R.id.check_version:
                // Each callback of the update check only writes a log line, for example the
                // current and total values while downloading.
                appUpdate.checkUpdate(true,new AppUpdate.OnResult() {
                    @Override
                    public void onNewVersion() {
                        Logger.e("checkUpdate","onNewVersion");
                    }

                    @Override
                    public void onLatestVersion() {
                        Logger.e("checkUpdate","onLatestVersion");
                    }

                    @Override
                    public void onDownloading(long current, long total) {
                        Logger.e("checkUpdate","onDownloading:current="+current+",total="+total);
                    }

                    @Override
                    public void onDownLoaCompleted() {
                        Logger.e("checkUpdate","onDownLoaCompleted");
                    }

                    @Override
                    public void onError() {
                        Logger.e("checkUpdate","onError");
                    }
                });
                break;
            case R.id.account_setting:
                // Account settings open only when a token is saved; when logged out, the click
                // does nothing.
                if (!SPUtil.getString(Contant.TOKEN).equals("")) {
                    startActivityForResult(new Intent(this, AccountSettingActivity.class), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 from any started screen triggers the reload, which re-reads the token, icon and
        // username, so changes that screen saved show on return.
        if (resultCode == 200) {
            initData();
        }
    }
}
