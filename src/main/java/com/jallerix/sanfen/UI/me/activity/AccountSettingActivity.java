/*
 * Shows the signed-in user's profile as read from SPUtil: the avatar through Glide, then nickname,
 * mobile, gender and region, plus a close button that finishes the screen. Nothing is fetched from
 * the network or edited here.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;

/**
 * 账号设置：显示登录时保存的头像、昵称、手机号、性别与地区
 */
public class AccountSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(findViewById(R.id.statusbar), this);
    }

    @Override
    public void initData() {
        // The avatar is circle-cropped. The default icon shows while loading, when the model is
        // null and when the load fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.user_icon_default)
                .fallback(R.drawable.user_icon_default)
                .error(R.drawable.user_icon_default);
        String icon = SPUtil.getString(Contant.ICON);
        // An empty stored URL becomes null, so Glide shows the fallback icon and does not try to
        // load an empty path.
        Glide.with(this).load(icon.equals("") ? null : icon).apply(options).into((ImageView) findViewById(R.id.user_icon));
        ((TextView) findViewById(R.id.username)).setText(SPUtil.getString(Contant.USERNAME));
        ((TextView) findViewById(R.id.mobile)).setText(SPUtil.getString(Contant.MOBILE));
        // Gender is stored as a code: "1" shows 男, "2" shows 女, and any other value, empty
        // included, shows 未设置.
        String gender = SPUtil.getString(Contant.GENDER);
        ((TextView) findViewById(R.id.gender)).setText(gender.equals("1") ? "男" : gender.equals("2") ? "女" : "未设置");
        ((TextView) findViewById(R.id.area)).setText(SPUtil.getString(Contant.PROVINCE) + " " + SPUtil.getString(Contant.CITY));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
