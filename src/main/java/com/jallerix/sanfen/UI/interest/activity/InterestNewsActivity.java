/*
 * Shows a paged news list for the news type named in the launching intent, fetching each page over
 * HTTP and feeding it into one list adapter inside a virtual-layout recycler. Pull-to-refresh
 * resets page to 1 and load-more raises it, and both re-enter initData, whose callback replaces or
 * appends newsIndexData and ends the refresh animations. Scrolling records the first fully visible
 * position and the child count, so that once scrolling stops autoPlayVideo can start the first
 * fully visible video player; a row that scrolls off releases playback unless it is fullscreen.
 * Share and long-press actions store the chosen item in dataBean and a shareType, and setShare
 * reads both when a popup button is pressed.
 */
package com.jallerix.sanfen.UI.interest.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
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

import cn.jzvd.Jzvd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pribevia.statelayout.StateLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.adapter.homePage.HomePageNewsLayoutAdapter;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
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
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class InterestNewsActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * The news adapter is the only child adapter; init hands this list to the DelegateAdapter
     * once.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private HomePageNewsLayoutAdapter homePageNewsLayoutAdapter;
    /**
     * Shared with the adapter and with the item click listener, which indexes into it, so both
     * must see the same list object.
     */
    private List<NewsIndexBean.DataBean> newsIndexData = new ArrayList<>();
    /**
     * Appended to the request path in initData; read from the intent extra in init.
     */
    private String newsTypeId;

    private String type_name;
    private String bg_color;
    private PopupUtil popupUtil;

    /**
     * Page to request next: starts at 1, onRefresh sets it to 1 and onLoadMore raises it before
     * initData runs.
     */
    private int page = 1;
    /**
     * Stays 0 until a share action is picked; while it is 0, setShare only hides the popup.
     */
    private int shareType = 0;//1,分享新闻文章 2，分享新闻封面图片
    /**
     * Item acted on by the last share or long-press; setShare and the save action read it later,
     * so it is set before the popup or sheet appears.
     */
    NewsIndexBean.DataBean dataBean;
    /**
     * Kept in a field so the sheet's own item lambdas can dismiss it.
     */
    ActionSheet  actionSheet ;
    @BindView(R.id.statelayout)
    StateLayout statelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds after setContentView because it looks up the annotated views in the
        // inflated layout.
        setContentView(R.layout.activity_interest_news);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        newsTypeId = getIntent().getStringExtra("newsTypeId");
        bg_color = getIntent().getStringExtra("bg_color");
        type_name = getIntent().getStringExtra("type_name");

        title.setText(type_name);
        // bg_color must be hex digits without the leading #; Color.parseColor throws
        // IllegalArgumentException on anything else, including the string "#null" that a missing
        // extra produces.
        toolbar.setBackgroundColor(Color.parseColor("#" + bg_color));

        // The popup gets this activity as its click listener, so its cancel and platform buttons
        // arrive in onClick.
        popupUtil = new PopupUtil(this, grayLayout, this);

        virtualLayoutManager = new VirtualLayoutManager(this);
        recycler.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recycler.setAdapter(delegateAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homePageNewsLayoutAdapter = new HomePageNewsLayoutAdapter(this, linearLayoutHelper, "interest");

        // The adapter gets the same list object that the field holds, so later appends show after
        // notifyDataSetChanged.
        homePageNewsLayoutAdapter.setmItemBeanList(newsIndexData);
        adapters.add(homePageNewsLayoutAdapter);

        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        refresh.setOnRefreshLoadMoreListener(this);
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // A retry from the state view reloads the current page and leaves page unchanged.
                initData();
            }

            @Override
            public void loginClick() {

            }
        });

        recycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When the row whose player holds the current video URL is detached, playback is
                // released unless that video is fullscreen.
                MyJzvdStd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (MyJzvdStd.CURRENT_JZVD != null
                            && videoPlayer.jzDataSource.containsTheUrl(MyJzvdStd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // fullscreen playback keeps running
                        if (MyJzvdStd.CURRENT_JZVD != null && MyJzvdStd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            MyJzvdStd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only once scrolling comes to rest; dragging and settling just log.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");

                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:  // 自由
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast works only if the layout manager set in init is a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //通过LayoutManager找到当前第一个完全显示的item的position

                if (firstVisible == layoutManager.findFirstCompletelyVisibleItemPosition()) {
                    // If the first fully visible position has not changed, visibleCount keeps the
                    // value from the last change.
                    return;
                }
                firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Holds the number of attached children; autoPlayVideo uses it as the upper
                // child index.
                visibleCount = layoutManager.getChildCount();
            }
        });
        homePageNewsLayoutAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                // The position indexes newsIndexData, which must be the list the adapter shows.
                newsListener(newsIndexData.get(position), action);
            }
        });
    }

    /**
     * Records the item, then sends "share" to the share popup as an article share (shareType 1)
     * and "longClick" to the action sheet; any other action string only updates dataBean.
     */
    public void  newsListener(NewsIndexBean.DataBean dataBean, String type){
        this.dataBean = dataBean;
        if(type.equals("share")){
            shareType = 1;
            popupUtil.ShowPopWindow();
        }else if(type.equals("longClick")){
            showSheet();
        }
    }

    /**
     * Builds the sheet. Saving the cover asks for runtime permissions first and saves only the
     * first cover picture; sharing the cover sets shareType 2 and opens the same share popup used
     * for article shares.
     */
    private void showSheet(){
        actionSheet = new ActionSheet.DialogBuilder(this)
                .setTitle("请选择以下操作")
                .setCancel("取消").setCancelTextColor(getResources().getColor(R.color.popup_text_color))
                .setSheetTextColor(getResources().getColor(R.color.popup_text_color))
                .addSheet("保存封面图", view -> {
                    AndPermission.with(InterestNewsActivity.this)
                            .rationale(new DefaultRationale())
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(permissions -> {
                                saveImage(dataBean.getCover_url().get(0).getPic_url());
                                // The sheet is dismissed only after permission is granted; on
                                // denial it stays open and a toast is shown.
                                actionSheet.dismiss();
                            })
                            .onDenied(permissions -> ToastUtils.show("您已拒绝此权限"))
                            .start();
                })
                .addSheet("分享封面图", view -> {
                    shareType = 2;
                    popupUtil.ShowPopWindow();
                    actionSheet.dismiss();
                })
                .addCancelListener(view -> actionSheet.dismiss())
                .create();
    }
    /**
     * Both are written by the scroll listener and read by autoPlayVideo.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;

    /**
     * Walks attached children from index 0 up to and including visibleCount and starts the first
     * player whose local visible rect covers its full height, with top 0 and bottom equal to its
     * height. For example, a 200px player clipped 40px at the top gives rect.top 40 and is
     * skipped. A fully visible player that is already playing is passed over and the walk
     * continues; after starting one player the method returns.
     */
    private void autoPlayVideo(RecyclerView view) {
        Logger.e("videoTest", "firstVisiblePos = " + firstVisible + ", visibleItemCount = " + visibleCount);
        // A count of 0 (no scroll has happened yet) becomes 1, so children 0 and 1 are still
        // checked.
        visibleCount = visibleCount == 0 ? ++visibleCount : visibleCount;

        for (int i = 0; i <= visibleCount; i++) {
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                MyJzvdStd firstVideo = view.getChildAt(i).findViewById(R.id.videoplayer);

                Rect rect = new Rect();
                firstVideo.getLocalVisibleRect(rect);
                int videoheight = firstVideo.getHeight();
                Logger.e("videoTest", "i=" + i + "===videoheight3:" + videoheight + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);

                // play the first fully visible player that is not already playing
                if (rect.top == 0 && rect.bottom == videoheight) {
                    if (Jzvd.STATE_PLAYING != firstVideo.state) {
                        // Starts playback the same way a tap on the start button would.
                        firstVideo.startButton.performClick();
                        firstVideo.setVolume();
                        return;
                    }
                }
            }
        }
        Logger.e("videoTest", "======================releaseAllVideos=====================");
    }

    /**
     * Without a network it shows the no-network view, ends both refresh animations and sends no
     * request. Otherwise it requests Contant.newstype2 + "/" + newsTypeId with the current page as
     * a query parameter.
     */
    @Override
    public void initData() {
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            refresh.finishRefresh();
            refresh.finishLoadMore();
            return;
        } else {
            statelayout.showContentView();
        }
        RequestParams requestParams = new RequestParams(Contant.newstype2 + "/" + newsTypeId);
        requestParams.addQueryStringParameter("page", page + "");
        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("newstype",result);
                NewsIndexBean newsIndexBean = new Gson().fromJson(result, NewsIndexBean.class);
                if (newsIndexBean.getStatus_code() == 200) {
                    // An empty reply counts as the end only when items are already shown; it marks
                    // no more data and returns before finishRefresh. On a first load the list is
                    // empty, so an empty reply just produces an empty list.
                    if (newsIndexData.size() > 0 && newsIndexBean.getData().size() == 0) {
                        refresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (page == 1) {
                        // Page 1 replaces the list object itself, which is why it is handed to the
                        // adapter again below.
                        newsIndexData = newsIndexBean.getData();
                    } else {
                        newsIndexData.addAll(newsIndexBean.getData());
                    }
                    homePageNewsLayoutAdapter.setmItemBeanList(newsIndexData);
                    homePageNewsLayoutAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    // A load-more that failed asks for the same page again next time.
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFinished() {
                // Ends both refresh animations whatever the outcome; when page is above 1 it also
                // lowers page by one.
                if (page > 1) {
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The ids come from two sources: the toolbar close button and the share popup's cancel and
        // platform buttons.
        switch (view.getId()) {
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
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

            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to the first page makes the reply replace the list instead of appending to
        // it.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so initData sends the new value.
        page++;
        initData();
    }

    /**
     * Every callback is empty, so share results are not reported to the user.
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

    /**
     * Saves the file under FileUtil's Images path, named after the URL's last path segment:
     * ".../a/pic.jpg" gives "pic.jpg", and a URL with no slash keeps the whole string. The
     * download runs on a new thread, and the toasts and gallery insert go back to the UI thread.
     */
    public void saveImage(String url) {
        String filename = url.substring(url.lastIndexOf("/") + 1);
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(FileUtil.getFilePath("Images") + filename);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getSync blocks this worker thread until the file is written or an exception
                    // is thrown.
                    File result = x.http().getSync(params, File.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                ToastUtils.show("保存成功");
                                //把文件插入到系统图库
                                try {
                                    // Adds the saved file to the media store; a
                                    // FileNotFoundException is only printed, and the scan
                                    // broadcast below is still sent.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), result.getAbsolutePath(), filename, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                //通知图库更新
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(result.getPath()))));
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    ToastUtils.show("保存失败");
                }
            }
        }).start();
    }
    /**
     * shareType 1 shares a web link with a thumbnail chosen by media type, and shareType 2 shares
     * the first cover picture as an image; in every case the popup is hidden afterwards.
     */
    private void setShare(SHARE_MEDIA share_media) {
        if (shareType == 1) {
            //分享地址
            UMWeb web = null;
            // Media type 8 is a match: sports type 1 opens the football page, 2 the basketball
            // page and 3 the tennis page.
            if (dataBean.getMedia_type() == 8) {
                if (dataBean.getMatch().getSports_type() == 1) {
                    //足球
                    web = new UMWeb(Contant.getFootballUrl(dataBean.getMatch().getMatch_pk() + ""));
                } else if (dataBean.getMatch().getSports_type() == 2) {
                    web = new UMWeb(Contant.getBasketUrl(dataBean.getMatch().getMatch_pk() + ""));
                } else if (dataBean.getMatch().getSports_type() == 3) {
                    web = new UMWeb(Contant.getTennisScoreUrl(dataBean.getMatch().getMatch_pk() + ""));
                }
                UMImage thumb = new UMImage(this, dataBean.getCover_url().get(0).getPic_url());
                web.setThumb(thumb);
            } else if (dataBean.getMedia_type() == 4) {
                //外链
                web = new UMWeb(dataBean.getOpen_url());
                UMImage thumb = new UMImage(this, dataBean.getCover_url().get(0).getPic_url());
                web.setThumb(thumb);
            } else if (dataBean.getMedia_type() == 9) {
                //微博
                web = new UMWeb(dataBean.getWeibo().getWeibo_url());
                // Media type 9 uses the bundled app icon as the thumbnail instead of a cover
                // picture.
                UMImage thumb = new UMImage(this, R.mipmap.app_icon);
                web.setThumb(thumb);
            } else {
                // Any other media type shares the news page built from news_id.
                web = new UMWeb(Contant.ShareNewsPageUrl(dataBean.getNews_id() + ""));
                UMImage thumb = new UMImage(this, dataBean.getCover_url().get(0).getPic_url());
                web.setThumb(thumb);
            }


            // An empty title is replaced with a fixed placeholder string.
            web.setTitle(dataBean.getTitle().equals("") ? "无标题" : dataBean.getTitle());//标题
            web.setDescription(dataBean.getIntroduction());
            new ShareAction(this).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
        } else if (shareType == 2) {
            UMImage image = new UMImage(this, dataBean.getCover_url().get(0).getPic_url());//网络图片
            // The image serves as its own thumbnail.
            image.setThumb(image);
            new ShareAction(this).setPlatform(share_media).withMedia(image).setCallback(umShareListener).share();
        }
        popupUtil.HidePopwindow();
    }
}
