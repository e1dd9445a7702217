/*
 * Runs the home feed screen: a single RecyclerView with four stacked sections, which are a match
 * header, one lead news item, a sticky interest-type bar and the remaining news list. Three
 * network requests fill those sections in parallel, and a shared counter ends the pull-to-refresh
 * once all three have succeeded. The lower list pages onward using its last item as the cursor.
 * When scrolling stops, the first fully visible video that is not already playing starts. A long
 * press or share tap stores the chosen item in a field, and the popup's share buttons later read
 * that item through onClick and setShare.
 */
package com.jallerix.sanfen.UI.home.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.pribevia.statelayout.StateLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.SearchActivity;
import com.jallerix.sanfen.UI.home.adapter.homePage.HomePageNewsLayoutAdapter;
import com.jallerix.sanfen.UI.home.adapter.homePage.IndexInterestLayoutAdapter;
import com.jallerix.sanfen.UI.home.adapter.homePage.MatchIndexLayoutAdapter;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.bean.MatchIndexBean;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.NewsType;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.UpdateMatchEvent;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the click listener for its own views and the share popup, and as the refresh and
 * load-more listener for the SmartRefreshLayout.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.home_search)
    ImageView homeSearch;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.gray_layout)
    FrameLayout grayLayout;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    /**
     * Holds the instance that newInstance hands out, so every call returns the same fragment as
     * long as this field is set.
     */
    static HomePageFragment fragment;
    Unbinder unbinder;
    private DelegateAdapter delegateAdapter;
    /**
     * The order in which adapters are added here sets the on-screen order of the sections: match
     * header, lead news item, sticky bar, then the rest of the news.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private HomePageNewsLayoutAdapter homePageNewsLayoutAdapter1;
    private HomePageNewsLayoutAdapter homePageNewsLayoutAdapter2;
    private MatchIndexLayoutAdapter matchIndexLayoutAdapter;
    private IndexInterestLayoutAdapter indexInterestLayoutAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * The request callbacks replace this and the other section lists with the lists parsed from
     * responses, so each change is also handed to its adapter through a setter.
     */
    private List<MatchIndexBean.DataBean> matchIndexData = new ArrayList<>();
    private List<NewsIndexBean.DataBean> newsIndexData1 = new ArrayList<>();
    /**
     * Holds the interest types shown in the sticky bar, and getNewsType replaces it with the
     * server's list on each success.
     */
    private List<DBNewsType> newsTypeArrayList = new ArrayList<>();
    /**
     * Holds the news below the sticky bar; loadMoreNews reads its last element as the paging
     * cursor and appends to it.
     */
    private List<NewsIndexBean.DataBean> newsIndexData2 = new ArrayList<>();
    /**
     * Counts successful section loads in the current refresh round, from 0 up to 3.
     */
    private int loadCount = 0;
    /**
     * Both values are written by the scroll listener and read by autoPlayVideo.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    ActionSheet actionSheet;
    /**
     * The news item picked last through newsListener; setShare and the save-cover action read it
     * later, so it must be set before the popup or sheet is used.
     */
    NewsIndexBean.DataBean dataBean;
    private PopupUtil popupUtil;
    /**
     * Selects what setShare sends: 1 shares a web link for dataBean, 2 shares its cover image, and
     * any other value only hides the popup.
     */
    private int shareType = 0;
    /**
     * Every callback is empty, so share start, success, error and cancel produce no feedback here.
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
     * The instance is created only on the first call, or after the static field has been cleared.
     */
    public static HomePageFragment newInstance() {
        if (fragment == null) {
            fragment = new HomePageFragment();
        }
        return fragment;
    }

    /**
     * Views must be bound before init, which uses them. init must run before initEvent, because
     * initEvent attaches listeners to the adapters created in init. The EventBus registration here
     * is paired with the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        initEvent();
        initData();
        return rootView;
    }

    /**
     * Builds the virtual layout and its four section adapters, each bound to the backing list it
     * starts with.
     */
    private void init() {
        //初始化
        popupUtil = new PopupUtil(getActivity(), grayLayout, this);

        virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A pool is set up for view type 0 that keeps up to 10 recycled views, which helps when
        // many similar rows scroll past.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        //设置复用池大小
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);

        recyclerView.setAdapter(delegateAdapter);
        //设置赛事头布局视图
        final SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // A SingleLayoutHelper lays out the match header section as one block.
        matchIndexLayoutAdapter = new MatchIndexLayoutAdapter(getContext(), singleLayoutHelper);
        matchIndexLayoutAdapter.setmItemBeanList(matchIndexData);
        adapters.add(matchIndexLayoutAdapter);
        //设置推荐列表
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        homePageNewsLayoutAdapter1 = new HomePageNewsLayoutAdapter(getContext(), linearLayoutHelper1, "home");
        homePageNewsLayoutAdapter1.setmItemBeanList(newsIndexData1);
        adapters.add(homePageNewsLayoutAdapter1);
        //设置兴趣列表,粘性布局
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // The StickyLayoutHelper keeps the interest bar pinned once it scrolls to the edge, while
        // the news after it keeps scrolling.
        indexInterestLayoutAdapter = new IndexInterestLayoutAdapter(getContext(), stickyLayoutHelper);
        indexInterestLayoutAdapter.setNewsTypeArrayList(newsTypeArrayList);
        adapters.add(indexInterestLayoutAdapter);
        //设置兴趣列表1
        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        homePageNewsLayoutAdapter2 = new HomePageNewsLayoutAdapter(getContext(), linearLayoutHelper2, "home");
        homePageNewsLayoutAdapter2.setmItemBeanList(newsIndexData2);
        adapters.add(homePageNewsLayoutAdapter2);

        // Adds all four section adapters at once in list order, so adapter positions follow that
        // order.
        delegateAdapter.addAdapters(adapters);
    }

    /**
     * With a network, this shows the content and starts all three section requests without waiting
     * for any of them. Without one, it shows the no-network view and sends no requests.
     */
    private void initData() {
        if (NetWorkUtil.isNetworkAvailable(getContext())) {
            stateLayout.showContentView();
            matchIndex();
            newsIndex();
            getNewsType();
        } else {
            stateLayout.showNoNetworkView();
        }
    }

    /**
     * Each successful section request calls this once. The third call resets the count and ends
     * the refresh. For example, the match, news and type successes give 1, 2 and then 3, which
     * triggers finishRefresh and returns the count to 0. A request that fails does not count, so
     * its missing step carries into the next round. The method is synchronized so that concurrent
     * callers update the count one at a time.
     */
    public synchronized void loadRefresh(String type) {
        loadCount++;
        if (loadCount == 3) {
            loadCount = 0;
            refresh.finishRefresh();
        }
    }

    /**
     * Wires search, scroll-to-top, refresh and retry, item clicks, video release on detach, and
     * autoplay when scrolling stops.
     */
    private void initEvent() {
        homeSearch.setOnClickListener(this);
        refresh.setOnRefreshLoadMoreListener(this);
        appIcon.setOnClickListener(this);
        // The retry action on the state layout runs the same initial load again.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                initData();
            }

            @Override
            public void loginClick() {

            }
        });

        // The position is an index into this adapter's own list, so it is resolved against
        // newsIndexData1, which holds only the lead item.
        homePageNewsLayoutAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                newsListener(newsIndexData1.get(position), type);
            }
        });

        // Here the position is an index into newsIndexData2, which is read at click time, so it
        // matches the list that was most recently assigned.
        homePageNewsLayoutAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                newsListener(newsIndexData2.get(position), type);
            }
        });

        //监听recyclerView中子view视频的添加和移除，处理jzvideo释放
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only rows that contain a player are checked. A detached row stops playback only
                // when its source contains the URL that is playing now.
                MyJzvdStd jzvdStd = view.findViewById(R.id.videoplayer);
                if (jzvdStd != null && MyJzvdStd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource.containsTheUrl(MyJzvdStd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // Playback is kept while the current player is full screen.
                    if (MyJzvdStd.CURRENT_JZVD != null && MyJzvdStd.CURRENT_JZVD.screen != MyJzvdStd.SCREEN_FULLSCREEN) {
                        MyJzvdStd.releaseAllVideos();
                    }
                }
            }
        });

        //监听recyclerview的滚动事件，自动播放
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //newState是当前RecyclerView的滑动状态
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The superclass call comes first, then idle triggers autoplay. The dragging and
                // settling states only log.
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //滚动停止时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        //4、播放视频
                        autoPlayVideo(recyclerView);
                        break;
                    //拖动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    //滑行时
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }
            }

            //dx是水平方向上的滑动偏移变化量，dy表示垂直方向上的滑动偏移变化量
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //3、记录第一个可见的item的position和可见的items数量
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // visibleCount is refreshed only when the first completely visible position
                // changes. Other scroll steps return here.
                if (firstVisible == layoutManager.findFirstCompletelyVisibleItemPosition()) {
                    return;
                }
                // The cast above relies on the VirtualLayoutManager set in init being a
                // LinearLayoutManager subtype.
                firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Holds the number of attached children, which autoPlayVideo then uses as its
                // loop bound over them.
                visibleCount = layoutManager.getChildCount();
            }
        });
    }

    /**
     * Scans children by child index, not adapter position. It starts the first player whose view
     * lies fully on screen and is not already playing, then returns.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        Logger.e("videoTest", "firstVisiblePos = " + firstVisible + ", visibleItemCount = " + visibleCount);
        // A zero count becomes 1, so the loop checks at least children 0 and 1. The loop bound is
        // inclusive, so a count of 3 checks children 0 through 3, and getChildAt past the end
        // yields null, which the null check skips.
        visibleCount = visibleCount == 0 ? ++visibleCount : visibleCount;
        for (int i = 0; i <= visibleCount; i++) {
            //recyclerView下并非写死了物理item顺序依次排列下来，而是游标下标
            if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                //越过嵌套布局，为了recyclerView的绑定效果，取决于item根布局是不是recyclerview直接子类
                MyJzvdStd myJzvdStd = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                myJzvdStd.getLocalVisibleRect(rect);
                // The local visible rect starts at top 0 and ends at the full height only when no
                // part of the player is clipped. For example, a 400-pixel player cut off at the
                // top gives a top above 0 and is skipped.
                int videoHeight = myJzvdStd.getHeight();
                Logger.e("videoTest", "i=" + i + "===videoheight3:" + videoHeight + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                //必须视频全部展示在屏幕上才播放
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    // A player that is already playing is not restarted, and the loop moves on to
                    // the next child.
                    if (MyJzvdStd.STATE_PLAYING != myJzvdStd.state) {
                        // Volume is set after the start call, and returning right away means at
                        // most one player is started per scan.
                        myJzvdStd.startVideo();
                        myJzvdStd.setVolume();
                        //播放一个视频就直接跳出
                        return;
                    }
                }
            }
        }
        // Reached when no player was started.
        Logger.e("videoTest", "======================releaseAllVideos=====================");
    }

    /**
     * Always records the item first, so the share popup and the action sheet act on it. type must
     * not be null. Values other than "share" and "longClick" only store the item.
     */
    public void newsListener(NewsIndexBean.DataBean item, String type) {
        dataBean = item;
        // A direct share tap shares the item as a web link, which is mode 1.
        if (type.equals("share")) {
            shareType = 1;
            popupUtil.ShowPopWindow();
        } else if (type.equals("longClick")) {
            showSheet();
        }
    }

    /**
     * Builds the long-press sheet with two actions for dataBean's cover image: save it after a
     * permission check, or share it through the popup in mode 2.
     */
    private void showSheet() {
        actionSheet = new ActionSheet.DialogBuilder(getActivity())
                .setTitle("请选择以下操作")
                .setCancel("取消")
                .setCancelTextColor(getResources().getColor(R.color.popup_text_color))//设置取消字体颜色
                .setSheetTextColor(getResources().getColor(R.color.popup_text_color))
                .addSheet("保存封面图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AndPermission.with(getActivity())
                                .rationale(new DefaultRationale())
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Uses the first cover picture, so the item needs at least
                                        // one entry in its cover list. The sheet is dismissed only
                                        // after the download has started.
                                        saveImage(dataBean.getCover_url().get(0).getPic_url());
                                        actionSheet.dismiss();
                                    }
                                })
                                .onDenied(new Action() {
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
                        // The mode is set before the popup opens, so the share button pressed next
                        // sends the image rather than a link.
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
                })
                .create();//创建ActionSheet对象
    }

    @Override
    public void onClick(View v) {
        // Handles both the fragment's own views and the share popup's buttons by id.
        switch (v.getId()) {
            case R.id.home_search:
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.app_icon:
                // Tapping the app icon scrolls the feed back to its first section.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.qq:
                setShare(SHARE_MEDIA.QQ);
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
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the shared media from dataBean according to shareType, shares it to the chosen
     * platform, and hides the popup in every case.
     */
    private void setShare(SHARE_MEDIA share_type) {
        // Link mode picks the target by media type. Type 4 uses the item's open URL, type 9 its
        // Weibo URL with the app icon as thumbnail, and any other type except 8 uses the news page
        // built from news_id.
        if (shareType == 1) {
            UMWeb umWeb = null;
            // Media type 8 links to a match page chosen by sports type: 1 uses the football page,
            // 2 the basketball page and 3 the tennis page.
            if (dataBean.getMedia_type() == 8) {
                // For example, an item with media type 8, sports type 2 and match_pk 51 shares the
                // page that Contant.getBasketUrl builds from the string "51".
                if(dataBean.getMatch().getSports_type()==1){
                    umWeb = new UMWeb(Contant.getFootballUrl(dataBean.getMatch().getMatch_pk() + ""));
                }else if(dataBean.getMatch().getSports_type()==2){
                    umWeb = new UMWeb(Contant.getBasketUrl(dataBean.getMatch().getMatch_pk() + ""));
                }else if(dataBean.getMatch().getSports_type()==3){
                    umWeb = new UMWeb(Contant.getTennisScoreUrl(dataBean.getMatch().getMatch_pk() + ""));
                }
                UMImage umImage = new UMImage(getActivity(), dataBean.getCover_url().get(0).getPic_url());//缩略图
                umWeb.setThumb(umImage);
            }else if(dataBean.getMedia_type()==4){
                umWeb = new UMWeb(dataBean.getOpen_url());
                UMImage umImage = new UMImage(getActivity(), dataBean.getCover_url().get(0).getPic_url());//缩略图
                umWeb.setThumb(umImage);
            }else if(dataBean.getMedia_type()==9){
                // This branch is the only one that does not read the cover list, so it uses the
                // bundled app icon as its thumbnail.
                umWeb = new UMWeb(dataBean.getWeibo().getWeibo_url());
                UMImage umImage = new UMImage(getActivity(), R.mipmap.app_icon);//缩略图
                umWeb.setThumb(umImage);
            }else{
                umWeb = new UMWeb(Contant.ShareNewsPageUrl(dataBean.getNews_id() + ""));
                UMImage umImage = new UMImage(getActivity(), dataBean.getCover_url().get(0).getPic_url());//缩略图
                umWeb.setThumb(umImage);
            }
            // An empty title is replaced by a fixed placeholder text. getTitle must not return
            // null.
            umWeb.setTitle(dataBean.getTitle().equals("") ? "无标题" : dataBean.getTitle());
            umWeb.setDescription(dataBean.getIntroduction());
            new ShareAction(getActivity()).setPlatform(share_type).withMedia(umWeb).setCallback(umShareListener).share();
        } else if (shareType == 2) {
            // Image mode shares the first cover picture and uses the same image as its own
            // thumbnail.
            UMImage umImage = new UMImage(getActivity(), dataBean.getCover_url().get(0).getPic_url());//网络图片
            umImage.setThumb(umImage);
            new ShareAction(getActivity()).setPlatform(share_type).withMedia(umImage).setCallback(umShareListener).share();
        }
        // Runs after either branch and also when shareType is neither 1 nor 2.
        popupUtil.HidePopwindow();
    }

    /**
     * Paging needs a last item in newsIndexData2 to build its cursor, so an empty list ends the
     * load-more at once instead of requesting.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, an answer that held only the lead item leaves this list empty, so no paging
        // request is made.
        if (newsIndexData2.size() == 0) {
            refresh.finishLoadMore();
        } else {
            loadMoreNews();
        }
    }

    /**
     * Asks the layout to end the refresh after 500 ms and reloads all sections. loadRefresh and
     * onFinished may end it earlier.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This delayed finish ends the spinner even if fewer than three requests succeed.
        refresh.finishRefresh(500);
        initData();
    }

    //接受一个更新比分信息的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(UpdateMatchEvent event) {
        // Events whose is_index is not 1 are ignored, and only the match header is reloaded, not
        // the news sections.
        if (event.getIs_index() == 1) {
            matchIndex();
        }
    }

    /**
     * Downloads the image on a worker thread to a file named after the last path segment of the
     * URL, then registers it with the system gallery on the UI thread.
     */
    public void saveImage(String url) {
        // The file name is the text after the last slash, so a URL ending in "/img/a1.jpg" saves
        // as "a1.jpg". A URL without a slash keeps its whole text.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        RequestParams params = new RequestParams(url);
        // The target path is the "Images" directory from FileUtil with the file name appended
        // directly.
        params.setSaveFilePath(FileUtil.getFilePath("Images") + filename);
        // getSync blocks, so it runs on a new thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = x.http().getSync(params, File.class);
                    // Views, toasts and the content resolver are used on the UI thread, so the
                    // result is posted back to it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                ToastUtils.show("保存成功");
                                //其次把文件插入到系统图库
                                try {
                                    // Copies the saved file into the gallery's image store under
                                    // the file name, and a missing file only prints a stack trace.
                                    // The scan broadcast after this still runs.
                                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                                            file.getAbsolutePath(), filename, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                //最后通知图库更新
                                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(file.getPath()))));
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    // A failed download is printed and reported with the same toast as an empty
                    // result.
                    throwable.printStackTrace();
                    ToastUtils.show("保存失败");
                }
            }
        }).start();

    }

    /**
     * Loads the match header with a GET request and counts toward the refresh round only on status
     * 200.
     */
    private void matchIndex() {
        RequestParams params = new RequestParams(Contant.match_index);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonObject) {
                // An answer or failure that comes after the views were unbound is dropped, here
                // and in the other requests of this fragment.
                if (getView() == null) {
                    return;
                }
                // The JSON body is parsed into MatchIndexBean, and any other status code shows a
                // failure toast and leaves the header unchanged.
                MatchIndexBean news = new Gson().fromJson(jsonObject, MatchIndexBean.class);
                if (news.getStatus_code() == 200) {
                    // The field is replaced by the response list and handed to the adapter, so the
                    // adapter and field keep pointing at the same list.
                    matchIndexData = news.getData();
                    matchIndexLayoutAdapter.setmItemBeanList(matchIndexData);
                    matchIndexLayoutAdapter.notifyChanged();
                    loadRefresh("matchIndex");
                } else {
                    ToastUtils.show("请求失败！");
                }
            }

            @Override
            public void onFinished() {
                // onFinished runs after success or failure, so the refresh may end here before all
                // three sections have loaded.
                if (getView() == null) {
                    return;
                }
                //关闭刷新
                refresh.finishRefresh();
            }
        });
    }

    /**
     * Loads the first news page for the locally stored interest types and splits it between the
     * two news sections.
     */
    private void newsIndex() {
        final RequestParams params = new RequestParams(Contant.news_index2);
        // Reads every DBNewsType row stored through greenDao. Their ids are sent as a JSON array,
        // so stored ids 3 and 7 become "[3,7]", and an empty table sends "[]".
        List<DBNewsType> typeList = MyApp.getInstances().getDaoSession().loadAll(DBNewsType.class);
        List<Long> idList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            idList.add(typeList.get(i).getId());
        }
        params.addBodyParameter("news_type_list", new Gson().toJson(idList));
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonObject) {
                if (getView() == null) {
                    return;
                }
                Logger.e("newsIndex", jsonObject);
                Logger.e("newsIndex", params.getUri());
                // The parse happens only after the unbound-view check, so a late answer changes no
                // state.
                NewsIndexBean news = new Gson().fromJson(jsonObject, NewsIndexBean.class);
                if (news.getStatus_code() == 200) {
                    // Both lists are cleared first, so a refresh replaces the old news instead of
                    // appending to it.
                    newsIndexData1.clear();
                    newsIndexData2.clear();
                    // The first item goes to the list above the sticky interest bar and the rest
                    // go below it. An empty answer leaves both lists empty.
                    if (news.getData().size() > 0) {
                        newsIndexData1.add(news.getData().get(0));
                        news.getData().remove(0);
                    }
                    // The field now refers to the response list with its first item removed, so
                    // later clicks and paging read this new list.
                    newsIndexData2 = news.getData();
                    homePageNewsLayoutAdapter1.setmItemBeanList(newsIndexData1);
                    homePageNewsLayoutAdapter1.notifyDataSetChanged();
                    homePageNewsLayoutAdapter2.setmItemBeanList(newsIndexData2);
                    homePageNewsLayoutAdapter2.notifyDataSetChanged();
                    loadRefresh("newsIndex");
                } else {
                    ToastUtils.show("请求失败！");
                }
            }

            @Override
            public void onFinished() {
                // This ends any load-more in progress. The refresh itself is ended by loadRefresh,
                // the delayed finish, or the other two requests.
                if (getView() == null) {
                    return;
                }
                //关闭刷新
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * Fetches the interest types for the sticky bar and updates stored rows whose newest time has
     * changed on the server.
     */
    private void getNewsType() {
        // This snapshot of stored types is taken before the request and is used both for the
        // request body and for the comparison in the callback.
        List<DBNewsType> oldTypeList = MyApp.getInstances().getDaoSession().loadAll(DBNewsType.class);
        RequestParams params = new RequestParams(Contant.newstype_index);
        List<Long> like_list = new ArrayList<>();
        for (int i = 0; i < oldTypeList.size(); i++) {
            like_list.add(oldTypeList.get(i).getId());
        }
        params.addBodyParameter("news_type_list", new Gson().toJson(like_list));
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonObject) {
                if (getView() == null) {
                    return;
                }
                NewsType newsType = new Gson().fromJson(jsonObject, NewsType.class);
                if (newsType.getStatus_code() == 200) {
                    // The bar shows the server's list as returned, whether or not the types are
                    // stored locally.
                    newsTypeArrayList = newsType.getData();
                    indexInterestLayoutAdapter.setNewsTypeArrayList(newsTypeArrayList);
                    indexInterestLayoutAdapter.notifyChanged();
                    loadRefresh("getNewsType");
                    // With no stored types nothing is written, and types that only the server
                    // returns are never added by this method.
                    if (oldTypeList.size() > 0) {
                        // For example, stored rows {1: 100, 2: 200} against a response of {1: 150,
                        // 2: 200, 5: 90} queue only the server's row for id 1.
                        final List<DBNewsType> saveList = new ArrayList<>();
                        for (int i = 0; i < oldTypeList.size(); i++) {
                            for (int j = 0; j < newsTypeArrayList.size(); j++) {
                                // Ids are compared with equals because getId returns an object,
                                // which == would compare by reference.
                                if (oldTypeList.get(i).getId().equals(newsTypeArrayList.get(j).getId())) {
                                    // A matching type is queued only when its newest time differs,
                                    // so unchanged rows are not rewritten.
                                    if (oldTypeList.get(i).getNewest_time() != newsTypeArrayList.get(j).getNewest_time()) {
                                        saveList.add(newsTypeArrayList.get(j));
                                    }
                                    // The search stops at the first response entry with the same
                                    // id, so a later duplicate of that id is not looked at.
                                    break;
                                }
                            }
                        }
                        // All queued rows are written in one transaction, and insertOrReplace
                        // overwrites each stored row with the same key.
                        MyApp.getInstances().getDaoSession().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < saveList.size(); i++) {
                                    MyApp.getInstances().getDaoSession().insertOrReplace(saveList.get(i));
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.show("请求失败");
                }
            }

            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                // This ends the refresh after this request finishes, whether it succeeded or not.
                refresh.finishRefresh();
            }
        });
    }

    //加载更多新闻
    public void loadMoreNews() {
        // Requests the next news page using the same type-id body as newsIndex plus a cursor taken
        // from the last loaded item.
        final RequestParams params = new RequestParams(Contant.news_index2);
        List<DBNewsType> typeList = MyApp.getInstances().getDaoSession().loadAll(DBNewsType.class);
        List<Long> idList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            idList.add(typeList.get(i).getId());
        }
        params.addBodyParameter("news_type_list", new Gson().toJson(idList));
        // The four cursor fields all come from the last element, so newsIndexData2 must not be
        // empty when this runs. onLoadMore checks that first.
        params.addBodyParameter("news_id", newsIndexData2.get(newsIndexData2.size() - 1).getNews_id() + "");
        params.addBodyParameter("search_type", newsIndexData2.get(newsIndexData2.size() - 1).getSearch_type() + "");
        params.addBodyParameter("post_time", newsIndexData2.get(newsIndexData2.size() - 1).getPost_time() + "");
        params.addBodyParameter("news_time", newsIndexData2.get(newsIndexData2.size() - 1).getNews_time() + "");
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonObject) {
                if (getView() == null) {
                    return;
                }
                Logger.e("loadMoreNews", jsonObject);
                NewsIndexBean news = new Gson().fromJson(jsonObject, NewsIndexBean.class);
                if (news.getStatus_code() == 200) {
                    // An empty page marks the list as having no more data, which stops further
                    // load-more triggers from the layout.
                    if(news.getData().size()<1){
                        refresh.finishLoadMoreWithNoMoreData();
                    }else{
                        // New items are appended to the existing list, and the adapter is given
                        // the same list again before it is notified.
                        newsIndexData2.addAll(news.getData());
                        homePageNewsLayoutAdapter2.setmItemBeanList(newsIndexData2);
                        homePageNewsLayoutAdapter2.notifyDataSetChanged();
                        refresh.finishLoadMore();
                    }
                } else {
                    ToastUtils.show("请求失败！");
                }
            }

            // This runs after success too, which calls finishLoadMore a second time. For an empty
            // page it follows the no-more-data finish.
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                //关闭刷新
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * Drops the EventBus subscription and the view bindings. Request callbacks that arrive later
     * see a null view and return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must match the registration in onCreateView, or the next registration of the same
        // instance would be rejected by EventBus.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
