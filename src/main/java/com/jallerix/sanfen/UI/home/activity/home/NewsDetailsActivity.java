/*
 * Shows one news article. The item passed in the intent supplies the id: the page loads in a
 * bridged WebView while a separate request fills detailsBean. Once the page finishes, a delayed
 * message reads detailsBean to decide whether to show and fetch comments, and it always fetches
 * recommendations. detailsBean is the state shared by comment navigation, the image-viewer bridge
 * and sharing. The collect button keeps dataBean's flag and the stored collect list in step.
 * Clicks from the toolbar and from the share popup all pass through the one onClick switch.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.comment.activity.CommentsActivity;
import com.jallerix.sanfen.UI.comment.activity.SecondaryCommentActivity;
import com.jallerix.sanfen.UI.comment.adapter.CommentsAdapter;
import com.jallerix.sanfen.UI.home.adapter.NewsRecommendAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.CommentsBean;
import com.jallerix.sanfen.bean.NewsDetailsBean;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.UrlBean;
import com.jallerix.sanfen.common.Contant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.see_more_comments)
    ImageView seeMoreComments;
    @BindView(R.id.lin_comment)
    LinearLayout linComment;
    @BindView(R.id.comments)
    RelativeLayout comments;
    @BindView(R.id.recommend)
    RecyclerView recommend;
    @BindView(R.id.lin_recommend)
    LinearLayout linRecommend;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    private PopupUtil popupUtil;
    /**
     * The item from the "dataBean" extra. Its news id builds the page URL and the detail and
     * recommendation requests, and its collect flag mirrors the stored collect list.
     */
    private NewsIndexBean.DataBean dataBean;
    /**
     * The server's full record for the article. It supplies the share text, the extras for the
     * comments screen and the image list for the photo viewer.
     */
    private NewsDetailsBean.DataBean detailsBean;
    /**
     * The same list object is handed to the adapter and refilled in place, so the adapter always
     * shows its current contents.
     */
    private List<CommentsBean.DataBean> commentData = new ArrayList<>();
    /**
     * Created on the first reply that has comments; later replies reuse it.
     */
    private CommentsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
    }

    @Override
    public void init() {
        // Sizes the statusbar placeholder view to the system status bar height, then switches the
        // status bar to light mode.
        StatusbarHeightUtil.setStatbarHeight(statusbar,this);
        StatusBarUtil.setLightMode(this);

        // Required: initWeb, the collect check below and every request read its news id.
        dataBean = (NewsIndexBean.DataBean) getIntent().getSerializableExtra("dataBean");

        // This activity is passed in as well; onClick handles the cancel and four share ids, which
        // initEvent does not register itself.
        popupUtil = new PopupUtil(this, grayLayout, this);
        // Starts the page load; the page's finish is what later triggers the comment and
        // recommendation step.
        initWeb();

        // The icon follows the stored collect list, whichever screen passed the item.
        dataBean.setCollect(SPUtil.isCollect(dataBean.getNews_id()));
        if (dataBean.isCollect()) {
            Glide.with(this).load(R.drawable.collect).into(collect);
        } else {
            Glide.with(this).load(R.drawable.collect_un).into(collect);
        }
    }

    @Override
    public void initData() {
        // detailsBean is set only when status_code is 200. Until then it stays null, so the
        // delayed handler, the bridge and sharing check it first; the comment clicks need the
        // comment section, which is shown only once it is set.
        RequestParams params = new RequestParams(Contant.news_index + "/" + dataBean.getNews_id());
        // The reply is parsed on success; any status other than 200 leaves detailsBean null, so
        // the comment section never appears.
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("news_index", result);
                NewsDetailsBean bean = new Gson().fromJson(result, NewsDetailsBean.class);
                if (bean.getStatus_code() == 200) {
                    detailsBean = bean.getData();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Called only from the delayed handler after detailsBean has been checked, so detailsBean is
     * set here. It shows at most three comments and hides the section when there are none.
     */
    public void getComments() {
        RequestParams params = new RequestParams(Contant.COMMENT + "/" + detailsBean.getNews_id());
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("getComments", result);
                CommentsBean commentsBean = new Gson().fromJson(result, CommentsBean.class);
                if (commentsBean.getStatus_code() == 200) {
                    // The layout and adapter are set up only the first time comments arrive, while
                    // the kept list is still empty; later calls skip this and reuse them.
                    if (commentData.size() == 0 && commentsBean.getData().size() > 0) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(NewsDetailsActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerComment.setLayoutManager(layoutManager);
                        recyclerComment.setNestedScrollingEnabled(false);
                        adapter = new CommentsAdapter(NewsDetailsActivity.this);
                        adapter.setmData(commentData);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String flag) {


                                // Opens the replies to the tapped comment; the flag argument is
                                // not used.
                                startActivity(new Intent(NewsDetailsActivity.this, SecondaryCommentActivity.class).
                                        putExtra("comment_id", commentData.get(position).getComment_id()));
                            }
                        });
                        recyclerComment.setAdapter(adapter);
                    }

                    // There are three outcomes. If the reply has comments, they are shown. If the
                    // reply is empty but earlier comments are kept, those stay and only the more
                    // arrow hides. If both are empty, the section hides. For example, a first
                    // reply of 2 followed by a reply of 0 keeps the 2 and hides the arrow.
                    if (commentData.size() > 0 || commentsBean.getData().size() > 0) {
                        if (commentsBean.getData().size() > 0) {
                            linComment.setVisibility(View.VISIBLE);
                            // Replaces the kept comments with at most 3 from this reply, so a page
                            // that finishes again shows no duplicates. For example, 5 returned
                            // keeps the first 3; 2 returned keeps both.
                            commentData.clear();
                            if (commentsBean.getData().size() > 3) {
                                for (int j = 0; j < 3; j++) {
                                    commentData.add(commentsBean.getData().get(j));
                                }
                            } else {
                                commentData.addAll(commentsBean.getData());
                            }
                            adapter.setmData(commentData);
                            adapter.notifyDataSetChanged();
                        } else {
                            seeMoreComments.setVisibility(View.GONE);
                        }
                    } else {
                        linComment.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 reply hides the whole comment section.
                    linComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Keyed by dataBean's id, so it does not depend on the detail request having finished.
     */
    private void getRecommend() {
        RequestParams params = new RequestParams(Contant.recommend + "/" + dataBean.getNews_id());
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Every "{}" and every pair of adjacent quotes in the raw text becomes null before
                // parsing. For example, "pic":"" becomes "pic":null and "extra":{} becomes
                // "extra":null, so Gson leaves those fields null instead of empty.
                String backString = result.replace("{}", "null").replace("\"\"", "null");
                NewsIndexBean indexBean = new Gson().fromJson(backString, NewsIndexBean.class);
                // The section is shown only for status 200 with at least one item; otherwise its
                // visibility stays as the layout set it.
                if (indexBean.getStatus_code() == 200&&indexBean.getData().size()>0) {
                    linRecommend.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(NewsDetailsActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recommend.setLayoutManager(layoutManager);
                    recommend.setNestedScrollingEnabled(false);
                    // A new adapter is built on each call, so a later reply replaces the list
                    // instead of adding to it.
                    NewsRecommendAdapter adapter = new NewsRecommendAdapter(indexBean.getData(), NewsDetailsActivity.this);
                    recommend.setAdapter(adapter);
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
        collect.setOnClickListener(this);
        seeMoreComments.setOnClickListener(this);
        // The comments bar and the more arrow lead to the same case in onClick.
        comments.setOnClickListener(this);
        // The page calls "iosTest" with JSON holding "index". A missing index or bad JSON is only
        // printed, and no viewer opens; nor does one before the details have arrived.
        webView.registerHandler("iosTest", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);
                if (detailsBean == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // Cover images come first, then content images. The page's index is passed
                    // unchanged as a position in this combined list; with one cover, position 2 is
                    // the second content image.
                    List<UrlBean> list = new ArrayList<>();
                    list.addAll(detailsBean.getCover_url());
                    list.addAll(detailsBean.getContent_url());
                    startActivity(new Intent(NewsDetailsActivity.this, PhotoViewActivity.class)
                            .putExtra("list",
                                    (Serializable) list)
                            .putExtra("news_id", "" + detailsBean.getNews_id())
                            .putExtra("isRecommend", 1)
                            .putExtra("index", jsonObject.getInt("index")));
                } catch (
                        JSONException e)

                {
                    e.printStackTrace();
                }

            }
        });

    }

    private void initWeb() {
        // Handles bridge messages that name no registered handler, such as any call other than
        // "iosTest".
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = webView.getSettings();


//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setSupportZoom(false);
        // Wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out to fit the screen.
        webSetting.setLoadWithOverviewMode(true);

        // Lets page scripts use DOM storage such as localStorage.
        webSetting.setDomStorageEnabled(true);

        webSetting.setUseWideViewPort(true);
        // mClient is a field set at declaration, so it already exists by the time init calls this.
        webView.setWebViewClient(mClient);
        webView.loadUrl(Contant.getNewsPageUrl(dataBean.getNews_id() + ""));


    }

    /**
     * Each page finish posts its own delayed message, so the comment and recommendation requests
     * run once per finish.
     */
    private WebViewClient mClient = new WebViewClient() {

        //在网页加载完成时回调
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("WebViewClient", "onPageFinished");

            // Waits 1500 ms so the detail request started in initData can finish before the
            // handler reads detailsBean; if it has not, the comment section stays hidden.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The comment section and its request run only when the details are in and the
            // article allows comments. Recommendations always load.
            if (detailsBean != null && detailsBean.isIs_comment()) {
                comments.setVisibility(View.VISIBLE);
                getComments();
            }
            // Recommendations load whether or not the details have arrived or comments are
            // allowed.
            getRecommend();
        }


    };

    @Override
    public void onClick(View v) {
        // Toolbar buttons are registered in initEvent; the cancel and share ids arrive through the
        // popup.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.share:
                popupUtil.ShowPopWindow();
                break;
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
            case R.id.see_more_comments:
            case R.id.comments:
                // The extras describe the article for the comments screen; url is the first cover
                // image, or null when there is none.
                startActivity(new Intent(this, CommentsActivity.class).
                        putExtra("news_id", detailsBean.getNews_id() + "").
                        putExtra("news_time", detailsBean.getPost_time() + "").
                        putExtra("title", detailsBean.getTitle()).
                        putExtra("post_user", detailsBean.getPost_user()).
                        putExtra("url", detailsBean.getCover_url().size() > 0 ? detailsBean.getCover_url().get(0).getPic_url() : null));
                break;
            case R.id.moments:
                setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.wechat:
                setShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq:
                setShare(SHARE_MEDIA.QQ);
                break;
            case R.id.sina:
                setShare(SHARE_MEDIA.SINA);
                break;
            case R.id.collect:
                // Removal goes by news id. Saving stores the whole bean, after its flag is set to
                // true, so the stored copy is marked as collected.
                if (dataBean.isCollect()) {
                    SPUtil.deleteCollect(dataBean.getNews_id());
                    dataBean.setCollect(false);
                    Glide.with(this).load(R.drawable.collect_un).into(collect);
                } else {
                    dataBean.setCollect(true);
                    SPUtil.saveCollect(dataBean);
                    Glide.with(this).load(R.drawable.collect).into(collect);
                }
                break;
        }
    }

    /**
     * Shares the article link with its title, first cover image (if it has one) and introduction,
     * then closes the popup. Before the details have arrived it only closes the popup.
     */
    private void setShare(SHARE_MEDIA shareMedia) {
        if (detailsBean == null) {
            popupUtil.HidePopwindow();
            return;
        }
        UMWeb web;
        // The shared link is built from the news id as a string, separately from the page URL that
        // the WebView loads.
        web = new UMWeb(Contant.ShareNewsPageUrl(detailsBean.getNews_id() + ""));
        web.setTitle(detailsBean.getTitle());
        if (detailsBean.getCover_url().size() > 0) {
            web.setThumb(new UMImage(this, detailsBean.getCover_url().get(0).getPic_url()));
        }
        web.setDescription(detailsBean.getIntroduction());
        new ShareAction(this).setPlatform(shareMedia).withMedia(web)
                .setCallback(umShareListener).share();
        popupUtil.HidePopwindow();
    }

    /**
     * All four callbacks are empty, so share success, failure and cancel produce no feedback here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


}
