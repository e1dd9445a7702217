/*
 * Base activity that, once a layout is set, binds its views and runs the subclass setup hooks, and
 * ties video playback and analytics sessions to the activity lifecycle.
 */
package com.jallerix.sanfen.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Only this int overload runs the hooks; binding comes first so bound fields already exist
     * when init, initData and initEvent run, in that order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setStatusBar();
        init();
        initData();
        initEvent();
    }

    protected void setStatusBar(){
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setDarkMode(this);
    }

    public abstract void init();
    public abstract void initData();
    public abstract void initEvent();
    public void showToast(String msg){
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg){
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // True when the video player used the press itself, so the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video when the screen is left, before the analytics pause is recorded.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPause(this);
    }


}
