/*
 * Shows the about screen: it sets the layout, sizes the status bar spacer, shows the app version
 * name with a prefix, and closes on the close icon. init and initEvent are hooks of BaseActivity
 * and rely on the layout set in onCreate.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.SystemUtil;
import com.jallerix.sanfen.base.BaseActivity;

/**
 * 关于我们：应用图标、名称与当前版本
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
    }

    @Override
    public void init() {
        // The spacer view's height is set by the helper so the content sits below the system
        // status bar.
        StatusbarHeightUtil.setStatbarHeight(findViewById(R.id.statusbar), this);
        ((TextView) findViewById(R.id.version_name)).setText("当前版本V" + SystemUtil.getVersionName(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The close icon only finishes this activity; no result is returned.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
