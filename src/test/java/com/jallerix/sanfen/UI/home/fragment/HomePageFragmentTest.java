/*
 * Tests the home tab's feed, whose row layout the class comment gives, by launching HomeActivity
 * against the test server and reading rows through its RecyclerView. start waits until the first
 * page shows 12 rows and both horizontal strips, match and interest, hold content. row, count, tap
 * and page are helpers to read a row, count a nested list, click a view and check the started
 * screen, and open the web page screen. Several tests change the server store or the local
 * greenDAO database; changes to the store are undone in finally. The static
 * HomePageFragment.fragment lets tests call onRefresh and onLoadMore directly.
 */
package com.jallerix.sanfen.UI.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.SearchActivity;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.home.activity.home.PhotoViewActivity;
import com.jallerix.sanfen.UI.home.activity.home.WeiboNewsActivity;
import com.jallerix.sanfen.UI.home.adapter.homePage.HomePageNewsLayoutAdapter;
import com.jallerix.sanfen.UI.match.activity.FootballMatchActivity;
import com.jallerix.sanfen.UI.me.activity.CollectListActivity;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;
import com.jallerix.sanfen.view.ActionSheet;
import com.jallerix.sanfen.view.MyJzvdStd;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The home tab's page: 0 match strip, 1 top item, 2 interest bar, then the feed (news n at n + 1). */
public class HomePageFragmentTest extends ServerTestBase {
    /**
     * Set by start or by tests that launch directly; the retry test looks feed up again after
     * retrying.
     */
    private HomeActivity home;
    private RecyclerView feed;

    private void start() {
        home = launch(HomeActivity.class, new Intent());
        feed = home.findViewById(R.id.recycler);
        // 12 rows are the first page of 10 news plus the match strip and the interest bar; the
        // strips load on their own, so each must also hold more than one item.
        waitFor(() -> feed.getAdapter().getItemCount() == 12 && count(row(0), R.id.rv_horizontal) > 1
                && count(row(2), R.id.rv_horizontal) > 1);
    }

    /** The feed's row at the position. */
    private View row(int position) {
        // Delegates to the base class's row with this test's feed.
        return row(feed, position);
    }

    /**
     * Counts the items of the nested list with that id inside the row.
     */
    private static int count(View row, int list) {
        return row.<RecyclerView>findViewById(list).getAdapter().getItemCount();
    }

    /**
     * Clicks a view in the row and asserts that the next activity started from home is the
     * expected screen, returning its intent for further checks.
     */
    private Intent tap(int position, int id, Class<?> screen) {
        row(position).findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Article rows pass the item as a serialized dataBean; this reads its id.
     */
    private static int newsId(Intent intent) {
        return ((NewsIndexBean.DataBean) intent.getSerializableExtra("dataBean")).getNews_id();
    }

    /** Opens the web page screen as the row asked, checks its title and returns the URL it loaded. */
    private String page(Intent intent, String title) {
        // Launching WeiboNewsActivity with the row's intent checks that the intent carries the
        // right title and URL.
        WeiboNewsActivity page = launch(WeiboNewsActivity.class, intent);
        assertEquals(title, page.<TextView>findViewById(R.id.title).getText().toString());
        return shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void showsTheFeedAndPagesAfterTheLastItemAndRefreshes() {
        start();
        assertEquals(9, count(row(2), R.id.rv_horizontal)); // the 8 channels and the "more" tile
        // Row 1 is news 1; row 4 is news 3, a video row whose player takes the item's URL.
        assertEquals("季后赛首轮：北城雄鹰主场险胜南港巨浪", text(row(1), R.id.title));
        assertEquals("http://video.scoreapp.example/news/3.mp4",
                row(4).<MyJzvdStd>findViewById(R.id.videoplayer).jzDataSource.getCurrentUrl());
        // Row 8 is news 7, a social post showing its author name; row 11 is news 10, a picture
        // grid.
        assertEquals("南港巨浪官方", text(row(8), R.id.screen_name));
        assertEquals(5, count(row(11), R.id.recyclerview)); // four pictures, a blank third cell

        // onLoadMore is called with the fragment's refresh layout; the second page adds 10 news,
        // so 12 + 10 = 22 rows, with news 11 at row 12 and news 20 at row 21.
        HomePageFragment.fragment.onLoadMore(HomePageFragment.fragment.refresh);
        waitFor(() -> feed.getAdapter().getItemCount() == 22);
        assertEquals("欧洲杯赛：小组赛十佳进球", text(row(12), R.id.title));
        assertEquals("综合体育：游泳锦标赛破纪录", text(row(21), R.id.title));
        // Row 16 holds news 15, showing that video rows on the second page are bound too.
        assertEquals("http://video.scoreapp.example/social/15.mp4",
                row(16).<MyJzvdStd>findViewById(R.id.videoplayer).jzDataSource.getCurrentUrl());

        // A refresh replaces both pages with the first page alone, back to 12 rows.
        HomePageFragment.fragment.onRefresh(HomePageFragment.fragment.refresh);
        waitFor(() -> feed.getAdapter().getItemCount() == 12);

        // A saved channel with no news: the refresh answers an empty list, and the feed empties.
        MyApp.getInstances().getDaoSession().insertOrReplace(new DBNewsType(9L, "冰壶", "", "", "ffffff", 0, false));
        // Once the empty answer replaces the feed, only the match strip and interest bar remain: 2
        // rows.
        HomePageFragment.fragment.onRefresh(HomePageFragment.fragment.refresh);
        waitFor(() -> feed.getAdapter().getItemCount() == 2);
    }

    @Test
    public void leavingTheAppWhileARefreshIsOnItsWayDropsTheLateAnswers() throws InterruptedException {
        // Built with a controller rather than launch so the test can drive pause, stop and destroy
        // itself.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        RecyclerView list = app.get().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The refresh starts and the activity is torn down at once, before its answers arrive.
        HomePageFragment.fragment.onRefresh(HomePageFragment.fragment.refresh);
        app.pause().stop().destroy();
        Thread.sleep(1000); // the answers arrive after the views are unbound
        // Idling after the sleep delivers the late answers; they must run without failing, and the
        // fragment must end with no view.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HomePageFragment.fragment.getView());
    }

    @Test
    public void aTennisMatchItemSharesItsMatchPage() {
        // Gives news 9 (row 10) match_pk 14 for the share to use; finally restores 3.
        server.store().newsItem(9).addProperty("match_pk", 14);
        try {
            start();
            row(10).findViewById(R.id.share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.wechat).performClick();
            // Choosing wechat hides the gray overlay, so the share finished without error.
            assertEquals(View.GONE, home.findViewById(R.id.gray_layout).getVisibility());
        } finally {
            server.store().newsItem(9).addProperty("match_pk", 3);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSavedChannelTakesTheNewestTimeTheServerGivesIt() throws Exception {
        // The store's channel list is private, so reflection adds channel 200 with no news;
        // finally removes it so other tests see the usual channels.
        Field field = Store.class.getDeclaredField("newsTypes");
        field.setAccessible(true);
        List<JsonObject> types = (List<JsonObject>) field.get(server.store());
        JsonObject curling = new Gson().fromJson("{\"id\":200,\"type_name\":\"冰壶\"}", JsonObject.class); // no news yet
        types.add(curling);
        try {
            // The saved channel is inserted before launch; after the home tab syncs channels, its
            // stored newest time must become 0.
            MyApp.getInstances().getDaoSession().insert(new DBNewsType(200L, "冰壶", "", "", "ffffff", 1, false));
            home = launch(HomeActivity.class, new Intent());
            waitFor(() -> MyApp.getInstances().getDaoSession().getDBNewsTypeDao().load(200L).getNewest_time() == 0);
        } finally {
            types.remove(curling);
        }
    }

    @Test
    public void aWeiboRowShowsTheTextOfTheItemItWasBoundToLast() throws InterruptedException {
        home = launch(HomeActivity.class, new Intent());
        Gson gson = new Gson();
        NewsIndexBean.DataBean earlier = gson.fromJson("{\"weibo\":{\"handle_text\":[{\"type\":\"img\","
                + "\"src\":\"//img.scoreapp.example/social/face.png\"},{\"type\":\"text\",\"text\":\"赢了\"}]}}", NewsIndexBean.DataBean.class);
        NewsIndexBean.DataBean last = gson.fromJson("{\"weibo\":{\"handle_text\":[],\"text\":\"全明星投票开启！\"}}", NewsIndexBean.DataBean.class);
        TextView text = new TextView(home);
        // The adapter is built directly so setWeiboText can be called twice on one TextView.
        HomePageNewsLayoutAdapter adapter = new HomePageNewsLayoutAdapter(home, new LinearLayoutHelper(), "home");
        adapter.setWeiboText(text, earlier); // its inline picture takes a while to load
        adapter.setWeiboText(text, last);
        // The later item's plain text appears first.
        waitFor(() -> text.getText().toString().equals("全明星投票开启！"));
        Thread.sleep(1500); // the earlier item's text is built by now
        // Idling delivers the earlier item's late result, which must not overwrite the text of the
        // item bound last.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全明星投票开启！", text.getText().toString());
    }

    @Test
    public void eachKindOfRowOpensItsScreen() {
        start();
        // Each tap covers one row kind: 1 article, 4 video, 5 link page, 6 gallery, 7 web link, 8
        // social post, 10 match, 11 picture item.
        assertEquals(1, newsId(tap(1, R.id.layout, NewsDetailsActivity.class)));
        assertEquals(3, newsId(tap(4, R.id.layout_list, NewsDetailsActivity.class)));
        assertEquals("http://www.example.com/sports/schedule", page(tap(5, R.id.layout, WeiboNewsActivity.class), "体育周刊"));
        // The gallery gets news 5 as a string id plus its four picture URLs.
        Intent gallery = tap(6, R.id.layout, PhotoViewActivity.class);
        assertEquals("5", gallery.getStringExtra("news_id"));
        assertEquals(4, ((List<?>) gallery.getSerializableExtra("list")).size());
        assertEquals("http://www.example.com/run/signup", tap(7, R.id.layout, WeiboNewsActivity.class).getStringExtra("webUrl"));
        assertEquals("http://social.scoreapp.example/status/7", page(tap(8, R.id.layout, WeiboNewsActivity.class), "南港巨浪官方"));
        assertEquals(3, tap(10, R.id.layout, FootballMatchActivity.class).getIntExtra("match_pk", 0));
        assertEquals(10, newsId(tap(11, R.id.layout, WeiboNewsActivity.class)));

        // The search button on the home screen opens SearchActivity.
        home.findViewById(R.id.home_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFavouriteFromARowShowsInTheListAndShareAndLongPressOfferTheirActions() {
        start();
        // Favouriting row 1 stores news 1 through SPUtil, and CollectListActivity then shows it as
        // its only item.
        row(1).findViewById(R.id.collect).performClick();
        assertTrue(SPUtil.isCollect(1));
        CollectListActivity list = launch(CollectListActivity.class, new Intent());
        assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
        RecyclerView saved = list.findViewById(R.id.recycler);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("季后赛首轮：北城雄鹰主场险胜南港巨浪", text(row(saved, 0), R.id.title));
        // Each collect button toggles: a second click removes the favourite, and the video row
        // does the same for news 3.
        row(1).findViewById(R.id.collect).performClick();
        assertFalse(SPUtil.isCollect(1));
        View video = row(4);
        video.findViewById(R.id.collect).performClick();
        assertTrue(SPUtil.isCollect(3));
        video.findViewById(R.id.collect).performClick();
        assertFalse(SPUtil.isCollect(3));

        // Share shows the gray overlay; a long press on the cover opens an ActionSheet.
        row(1).findViewById(R.id.share).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.gray_layout).getVisibility());
        row(1).findViewById(R.id.cover_url).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheet && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutANetworkShowsTheRetryPageAndRetryLoadsTheFeed() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before retrying.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the launch shows the state layout's retry view and hides the
        // refresh layout.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home = launch(HomeActivity.class, new Intent());
        View retry = home.findViewById(com.pribevia.statelayout.R.id.tv_retry);
        assertTrue(retry.isShown());
        assertEquals(View.GONE, home.findViewById(R.id.refresh).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network and tapping retry loads the first page of 12 rows and shows the
        // feed.
        retry.performClick();
        feed = home.findViewById(R.id.recycler);
        waitFor(() -> feed.getAdapter().getItemCount() == 12);
        assertTrue(feed.isShown());
    }
}
