/*
 * Shows search results for the query passed in the intent as a paged news list, autoplays fully
 * visible videos when scrolling stops, and lets the user share an item or save or share its cover
 * image. init builds a vlayout list whose single adapter shows the newsIndexData list. init must
 * run before initEvent, which attaches a listener to that adapter. initData fetches one page, and
 * the news_id cursor decides whether the page replaces the list (empty cursor, set by onRefresh)
 * or is appended (set by onLoadMore). newsListener and the action sheet record the chosen item in
 * dataBean and the share mode in shareType, and setShare reads both when a platform button arrives
 * in onClick.
 */
package com.jallerix.sanfen.UI.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.adapter.homePage.HomePageNewsLayoutAdapter;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.permission.DefaultRationale;
import com.jallerix.sanfen.view.ActionSheet;
import com.jallerix.sanfen.view.MyJzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the click listener for the close button and the popup, and as the refresh and
 * load-more listener for the SmartRefreshLayout.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;

    /**
     * Query text from the "search" extra, shown as the title and sent as the "text" parameter of
     * every page request.
     */
    private String search = "";
    /**
     * Paging cursor. It is empty for the first page or a refresh, and holds the last loaded item's
     * id during load-more.
     */
    private String news_id = "";
    private PopupUtil popupUtil;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private HomePageNewsLayoutAdapter homePageNewsLayoutAdapter;
    /**
     * The list the adapter displays. A first page replaces this reference, so the adapter must be
     * handed the new list each time.
     */
    private List<NewsIndexBean.DataBean> newsIndexData = new ArrayList<>();
    public int firstVisible = 0;
    public int visibleCount = 0;
    /**
     * Item that the last share tap or long press acted on. setShare and the cover-save action read
     * it.
     */
    NewsIndexBean.DataBean dataBean;
    /**
     * Share mode read by setShare: 1 shares dataBean as a web link, 2 shares its first cover
     * image, and 0 shares nothing.
     */
    private int shareType = 0;
    ActionSheet actionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding must follow setContentView so that the annotated ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        StatusBarUtil.setLightMode(this);
        search = getIntent().getStringExtra("search");
        title.setText(search);
        // The activity is passed as the listener. onClick's platform and cancel cases handle the
        // popup's buttons.
        popupUtil = new PopupUtil(this, grayLayout, this);
        virtualLayoutManager = new VirtualLayoutManager(this);
        recycler.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Lets up to 10 recycled views of item type 0 be kept in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recycler.setAdapter(delegateAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homePageNewsLayoutAdapter = new HomePageNewsLayoutAdapter(SearchResultActivity.this, linearLayoutHelper, "interest");
        // The adapter and the activity now hold the same list object, so addAll in initData is
        // seen by the adapter without another set call.
        homePageNewsLayoutAdapter.setmItemBeanList(newsIndexData);
        adapters.add(homePageNewsLayoutAdapter);
        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void initData() {
        // One page request. Every call sends the query and the cursor, and an empty news_id asks
        // for the first page.
        RequestParams requestParams = new RequestParams(Contant.search);
        requestParams.addQueryStringParameter("text", search);
        requestParams.addQueryStringParameter("news_id", news_id);
        // The post_time of the last item is sent only during load-more. onLoadMore sets news_id
        // only when the list is non-empty, so the get cannot go out of range.
        if (!news_id.equals(""))
            requestParams.addQueryStringParameter("post_time", "" + newsIndexData.get(newsIndexData.size() - 1).getPost_time());
        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("search", result);
                NewsIndexBean newsIndexBean = new Gson().fromJson(result, NewsIndexBean.class);
                // A status other than 200 leaves the list untouched, but the code still falls
                // through and stops both indicators.
                if (newsIndexBean.getStatus_code() == 200) {
                    // An empty page ends paging only on load-more. An empty first page falls
                    // through and replaces the list with the empty result.
                    if (!news_id.equals("") && newsIndexBean.getData().size() == 0) {
                        refresh.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        if (news_id.equals(""))
                            newsIndexData = newsIndexBean.getData();
                        else
                            newsIndexData.addAll(newsIndexBean.getData());
                        // Needed after the replacement branch, because the field then points to a
                        // new list object that the adapter does not yet hold.
                        homePageNewsLayoutAdapter.setmItemBeanList(newsIndexData);
                        homePageNewsLayoutAdapter.notifyDataSetChanged();
                    }
                }
                // Both indicators are stopped whichever gesture started the request. Stopping one
                // that is not running is the library's concern.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);

        refresh.setOnRefreshLoadMoreListener(this);

        recycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only rows that contain a video player have this view. Other rows return null and
                // are skipped.
                MyJzvdStd jzvdStd = view.findViewById(R.id.videoplayer);
                // When a detached row's player holds the currently playing URL, all videos are
                // released, unless the current player is full screen.
                if (null != jzvdStd && MyJzvdStd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(MyJzvdStd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (MyJzvdStd.CURRENT_JZVD != null &&
                            MyJzvdStd.CURRENT_JZVD.screen != MyJzvdStd.SCREEN_FULLSCREEN) {
                        MyJzvdStd.releaseAllVideos();
                    }
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // The VirtualLayoutManager set in init is cast to LinearLayoutManager. If the
                // first fully visible position has not changed, the method returns early and
                // visibleCount keeps its old value.
                if (firstVisible == ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition()) {
                    return;
                }
                firstVisible = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
                // This stores the number of attached children; autoPlayVideo uses it as the last
                // child index to scan.
                visibleCount = lm.getChildCount();
            }
        });

        // The position indexes newsIndexData directly, which matches the adapter because both hold
        // the same list.
        homePageNewsLayoutAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                newsListener(newsIndexData.get(position), type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.wechat:
                setShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.moments:
                setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                setShare(SHARE_MEDIA.QQ);
                break;
            case R.id.sina:
                setShare(SHARE_MEDIA.SINA);
                break;
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page's cursor is the last loaded item's news_id; initData also reads that
        // item's post_time. With no results there is no cursor, so the indicator just stops.
        if (newsIndexData.size() == 0) {
            refresh.finishLoadMore();
            return;
        }
        news_id = "" + newsIndexData.get(newsIndexData.size() - 1).getNews_id();
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the cursor makes initData replace the whole list with the first page instead of
        // appending.
        news_id = "";
        initData();
    }

    /**
     * Scans attached children 0..visibleCount and starts the first fully visible player that is
     * not already playing. It stops after one start.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        Logger.e("videoTest", "firstVisiblePos = " + firstVisible + ", visibleItemCount = " + visibleCount);
        // A count of 0, for example before any scroll has been reported, becomes 1, so children 0
        // and 1 are still checked.
        visibleCount = visibleCount == 0 ? visibleCount + 1 : visibleCount;
        for (int i = 0; i <= visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                MyJzvdStd jzvdStd = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                jzvdStd.getLocalVisibleRect(rect);
                int videoHeight = jzvdStd.getHeight();
                Logger.e("videoTest", "i=" + i + "===videoheight3:" + videoHeight + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                // A player counts as fully visible only when its visible rect spans its whole
                // height. For a 600 px player, a rect of 0..600 starts playback, while 120..600 is
                // clipped and is skipped.
                if (rect.top == 0 && rect.bottom == videoHeight && MyJzvdStd.STATE_PLAYING != jzvdStd.state) {
                    // Playback is started by clicking the player's own start button, and the
                    // volume is set afterwards.
                    jzvdStd.startButton.performClick();
                    jzvdStd.setVolume();
                    return;
                }
            }
        }
        Logger.e("videoTest", "======================releaseAllVideos=====================");
    }

    /**
     * Entry point for item clicks. "share" opens the platform popup in link mode, "longClick"
     * opens the action sheet, and any other type only records the item.
     */
    public void newsListener(NewsIndexBean.DataBean itemBean, String type) {
        this.dataBean = itemBean;
        if (type.equals("share")) {
            shareType = 1;
            popupUtil.ShowPopWindow();
        } else if (type.equals("longClick")) {
            showSheet();
        }
    }

    /**
     * The sheet is kept in a field so that each option's listener can dismiss it. The first option
     * saves the cover image, the second shares it, and cancel closes the sheet.
     */
    private void showSheet() {
        actionSheet = new ActionSheet.DialogBuilder(this)
                .setTitle("请选择以下操作")
                .setCancel("取消")
                .setCancelTextColor(getResources().getColor(R.color.popup_text_color))
                .setSheetTextColor(getResources().getColor(R.color.popup_text_color))
                .addSheet("保存封面图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cover is saved only after the permissions are granted. On denial a
                        // toast is shown and the sheet stays open.
                        AndPermission.with(SearchResultActivity.this)
                                .rationale(new DefaultRationale())
                                //权限检测
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action() {//监听授权成功
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Always uses the first cover URL of the selected item.
                                        saveImage(dataBean.getCover_url().get(0).getPic_url());
                                        actionSheet.dismiss();
                                    }
                                })
                                .onDenied(new Action() {//监听授权失败
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        ToastUtils.show("您已拒绝此权限");
                                    }
                                })
                                .start();
                    }
                })
                .addSheet("分享封面图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the popup to image mode. The chosen platform then reaches
                        // setShare through onClick.
                        shareType = 2;
                        popupUtil.ShowPopWindow();
                        actionSheet.dismiss();
                    }
                })
                .addCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                    }
                }).create();
    }

    /**
     * Downloads url synchronously on a worker thread into the Images folder, named after its last
     * path segment: ".../a/b/c.jpg" is saved as "c.jpg". Toasts, the gallery insert and the media
     * scan run back on the UI thread. A thrown download error is printed and shows the failure
     * toast.
     */
    public void saveImage(String url) {
        String filename = url.substring(url.lastIndexOf("/") + 1);
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(FileUtil.getFilePath("Images") + filename);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread until the download completes or throws, which is
                    // why it runs off the UI thread.
                    File file = x.http().getSync(requestParams, File.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                ToastUtils.show("保存成功");
                                try {
                                    // Also inserts the image into the system gallery. A
                                    // FileNotFoundException here is only printed, and the success
                                    // toast has already been shown.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filename, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Asks the media scanner to index the saved file so that gallery
                                // apps pick it up.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.show("保存失败");
                }
            }
        }).start();
    }

    /**
     * Builds the content for the current shareType and sends it to the given platform. With
     * shareType 0 nothing is shared, but the popup is still hidden.
     */
    private void setShare(SHARE_MEDIA share_media) {
        if (shareType == 1) {
            UMWeb web = null;
            // Type 8 links to a football, basketball or tennis match page by match_pk, chosen by
            // sports_type 1, 2 or 3. Type 4 uses open_url, type 9 the weibo URL with the app icon as
            // thumbnail, and anything else the news share page by news_id.
            if (dataBean.getMedia_type() == 8) {
                if (dataBean.getMatch().getSports_type() == 1) {
                    web = new UMWeb(Contant.getFootballUrl(dataBean.getMatch().getMatch_pk() + ""));
                } else if (dataBean.getMatch().getSports_type() == 2) {
                    web = new UMWeb(Contant.getBasketUrl(dataBean.getMatch().getMatch_pk() + ""));
                } else if (dataBean.getMatch().getSports_type() == 3) {
                    web = new UMWeb(Contant.getTennisScoreUrl(dataBean.getMatch().getMatch_pk() + ""));
                }
                web.setThumb(new UMImage(this, dataBean.getCover_url().get(0).getPic_url()));
            } else if (dataBean.getMedia_type() == 4) {
                web = new UMWeb(dataBean.getOpen_url());
                web.setThumb(new UMImage(this, dataBean.getCover_url().get(0).getPic_url()));
            } else if (dataBean.getMedia_type() == 9) {
                web = new UMWeb(dataBean.getWeibo().getWeibo_url());
                web.setThumb(new UMImage(this, R.mipmap.app_icon));
            } else {
                web = new UMWeb(Contant.ShareNewsPageUrl(dataBean.getNews_id() + ""));
                web.setThumb(new UMImage(this, dataBean.getCover_url().get(0).getPic_url()));
            }
            // An empty title is replaced by a fixed placeholder title.
            web.setTitle(dataBean.getTitle().equals("") ? "无标题" : dataBean.getTitle());
            web.setDescription(dataBean.getIntroduction());
            new ShareAction(this).setPlatform(share_media).withMedia(web)
                    .setCallback(umShareListener).share();
        } else if (shareType == 2) {
            // The cover image is used as its own thumbnail.
            UMImage image = new UMImage(this, dataBean.getCover_url().get(0).getPic_url());
            image.setThumb(image);
            new ShareAction(this).setPlatform(share_media).withMedia(image)
                    .setCallback(umShareListener).share();
        }
        popupUtil.HidePopwindow();
    }

    /**
     * All share callbacks are empty, so success, error and cancel give no feedback.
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
}
