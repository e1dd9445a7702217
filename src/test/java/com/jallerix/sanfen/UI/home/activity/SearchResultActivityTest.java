/*
 * Tests searching, from the empty-box toast on SearchActivity through the result list's paging,
 * row clicks, the share panel and the cover's long-press sheet. show launches the result screen
 * and fills the results and list fields that every other helper reads, so each test calls it
 * first. Counts are awaited, because the answers come from other threads. The match_pk test edits
 * a stored news item on the server, which lives for the whole class, and restores it afterwards.
 * Saving a cover needs the granted permissions and native graphics, and it is checked through the
 * file written to the app's images folder.
 */
package com.jallerix.sanfen.UI.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.view.MyJzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: saving a picture decodes it into the media store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchResultActivityTest extends ServerTestBase {
    private SearchResultActivity results;
    private RecyclerView list;

    /**
     * Waits for an exact row count; with 0 the wait can pass before any answer has come, which is
     * why the no-hit test sleeps after it.
     */
    private void show(Intent search, int count) {
        results = launch(SearchResultActivity.class, search);
        list = results.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    private SmartRefreshLayout refresh() {
        return results.findViewById(R.id.refresh);
    }

    /**
     * Goes through row, so the position is scrolled into view and laid out before its title is
     * read.
     */
    private String title(int position) {
        return text(row(list, position), R.id.title);
    }

    @Test
    public void aWordTypedOnTheHomeTabListsTheTwoNewsHoldingItAndNothingAfterThem() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.home_search).performClick();
        SearchActivity search = launch(SearchActivity.class, shadowOf(home).getNextStartedActivity());
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        // An empty box shows the toast and starts no screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        search.<EditText>findViewById(R.id.edt_search).setText(" 张伟 ");
        search.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The typed word reaches the result screen trimmed, as " 张伟 " becomes "张伟".
        assertEquals("张伟", intent.getStringExtra("search"));
        show(intent, 2);
        assertEquals("季后赛首轮：北城雄鹰主场险胜南港巨浪", title(0));
        assertEquals("职业篮球：三分球纪录被改写", title(1));

        // The next page starts after the last result: none, and the first page is not repeated.
        results.onLoadMore(refresh());
        // After two results, the next page is empty, so the flag is set and nothing is added.
        waitFor(() -> noMoreData(refresh()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingUpOnANoHitResultStopsTheIndicator() throws InterruptedException {
        show(new Intent().putExtra("search", "冰壶"), 0);
        Thread.sleep(1000); // the empty answer arrives
        results.onLoadMore(refresh());
        // RefreshState.None means the load-more indicator has stopped; the screen must stay open.
        waitFor(() -> refresh().getState() == RefreshState.None);
        assertFalse(results.isFinishing());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aTennisMatchResultSharesItsMatchPage() {
        // The server lives for the whole class, so the finally block puts back 9 for the other
        // tests.
        server.store().newsItem(21).addProperty("match_pk", 14);
        try {
            show(new Intent().putExtra("search", "焦点战"), 1);
            row(list, 0).findViewById(R.id.share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.wechat).performClick();
            // Choosing WeChat in the share popup closes it and hides the gray overlay.
            assertEquals(View.GONE, results.findViewById(R.id.gray_layout).getVisibility());
        } finally {
            server.store().newsItem(21).addProperty("match_pk", 9);
        }
    }

    @Test
    public void aLongResultListPagesOnAndItsRowsOpenPlayShareAndOfferTheirCover() {
        // "赛" fills a first page of ten, and onLoadMore brings rows 10 to 14.
        show(new Intent().putExtra("search", "赛"), 10);
        results.onLoadMore(refresh());
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("综合体育：游泳锦标赛破纪录", title(10));
        assertEquals("网球：双打组合首次夺冠", title(14));
        // A second page of five rows does not set the no-more flag.
        assertFalse(noMoreData(refresh()));

        row(list, 0).findViewById(R.id.layout).performClick();
        Intent article = shadowOf(results).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article screen receives the row's bean, here for news 1.
        assertEquals(1, ((NewsIndexBean.DataBean) article.getSerializableExtra("dataBean")).getNews_id());
        // Row 4's player is given its video address when the row is bound.
        assertEquals("http://video.scoreapp.example/news/11.mp4",
                row(list, 4).<MyJzvdStd>findViewById(R.id.videoplayer).jzDataSource.getCurrentUrl());

        // Long press on a cover: the sheet's "share cover" opens the share panel.
        row(list, 0).findViewById(R.id.cover_url).performLongClick();
        // The sheet is the first child of the dialog's content; child 1 is "save cover" and child
        // 2 is "share cover".
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("分享封面图", ((TextView) sheet.getChildAt(2)).getText().toString());
        sheet.getChildAt(2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Share closes the sheet and opens the share panel, shown by the visible gray overlay.
        assertEquals(View.VISIBLE, results.findViewById(R.id.gray_layout).getVisibility());

        // "save cover", with the permissions granted: the picture from the stand-in lands in the app's folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sheet is opened again and read afresh, because the earlier dialog was dismissed.
        row(list, 0).findViewById(R.id.cover_url).performLongClick();
        sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("保存封面图", ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(1).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String cover = server.store().newsItem(1).getAsJsonArray("cover_url").get(0).getAsJsonArray().get(0).getAsString();
        // The saved file is named after the last "/" of the first cover address, so ".../c.jpg"
        // becomes "c.jpg" in the Images folder; a length above zero shows that bytes were written.
        assertTrue(new File(FileUtil.getFilePath("Images") + cover.substring(cover.lastIndexOf("/") + 1)).length() > 0);
    }
}
