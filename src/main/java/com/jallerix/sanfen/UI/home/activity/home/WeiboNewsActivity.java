/*
 * Shows a web page in a WebView for a news item passed as the dataBean extra. The title bar shows
 * the Weibo screen name when media_type is 9 and the source name otherwise. The page loaded is
 * webUrl when given, or the Weibo URL from dataBean when it is not. Back first walks the WebView's
 * history, and onDestroy destroys the WebView before the activity's own teardown.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.NewsIndexBean;

/**
 * 外链 / 微博网页：extra webUrl 不为空时打开它（外部来源新闻、微博正文里的链接），
 * 为空时打开 dataBean 微博本身的地址
 */
public class WeiboNewsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;
    private NewsIndexBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_news);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        StatusBarUtil.setLightMode(this);
        // dataBean must be present, since both the title and the fallback URL read it.
        dataBean = (NewsIndexBean.DataBean) getIntent().getSerializableExtra("dataBean");
        String webUrl = getIntent().getStringExtra("webUrl");

        if (dataBean.getMedia_type() == 9) {
            title.setText(dataBean.getWeibo().getScreen_name());
        } else {
            title.setText(dataBean.getSource_name());
        }

        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        // JavaScript and DOM storage are on for the loaded page, and overview mode with a wide
        // viewport fits the page width to the screen.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // 页面内的跳转留在本页
        webView.setWebViewClient(new WebViewClient());
        // A null or empty webUrl is treated the same way, so a caller can pass "" to load the
        // Weibo post itself.
        if (webUrl == null || webUrl.equals("")) {
            webUrl = dataBean.getWeibo().getWeibo_url();
        }
        webView.loadUrl(webUrl);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView before it leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
