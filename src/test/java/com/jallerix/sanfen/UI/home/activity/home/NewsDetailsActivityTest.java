/*
 * Tests the article screen, launched with a DataBean that carries only a news id so the screen
 * fetches the rest from the test server. The open helper reads the private detailsBean field by
 * reflection to learn when the details have arrived. It then fires onPageFinished on the shadow
 * WebView and advances the main looper 1.6 s, so the screen's delayed step, which shows
 * recommendations, has run. The tests cover the JavaScript bridge's picture tap, the favourite and
 * share toolbar, an id with no details, and an item whose cover list is removed from the store and
 * restored in finally.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.comment.activity.CommentsActivity;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.bean.NewsIndexBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsDetailsActivityTest extends ServerTestBase {

    /** Opens the article once its details are in and lets the page finish; the screen reads them 1.5 s later. */
    private NewsDetailsActivity open(int newsId) throws Exception {
        // Only the id is set; everything else the screen shows comes from the server's answer.
        NewsIndexBean.DataBean item = new NewsIndexBean.DataBean();
        item.setNews_id(newsId);
        NewsDetailsActivity article = launch(NewsDetailsActivity.class, new Intent().putExtra("dataBean", item));
        // detailsBean is private, so reflection is how the test sees that the details request has
        // finished.
        Field details = NewsDetailsActivity.class.getDeclaredField("detailsBean");
        details.setAccessible(true);
        waitFor(() -> {
            try {
                return details.get(article) != null;
            } catch (IllegalAccessException e) {
                // Rethrown unchecked so the failure surfaces from inside the waiting lambda.
                throw new AssertionError(e);
            }
        });
        WebView web = article.findViewById(R.id.web_view);
        // The loaded URL must carry the id as a query parameter followed by more parameters; id 1
        // gives a URL containing ?id=1&.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("?id=" + newsId + "&"));
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand
        // with the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // 1600 ms is just past the 1.5 s delay named above, so the posted step runs during this
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The recommendation block becoming visible marks the end of the load sequence, so callers
        // can assert on the page.
        waitFor(() -> article.findViewById(R.id.lin_recommend).getVisibility() == View.VISIBLE);
        return article;
    }

    @Test
    public void anArticleShowsItsCommentsAndRecommendationsAndAPictureTapOpensTheGallery() throws Exception {
        NewsDetailsActivity article = open(1);
        // Comments are awaited on their own, because open only waited for the recommendations.
        waitFor(() -> article.findViewById(R.id.lin_comment).getVisibility() == View.VISIBLE);
        // Article 1 accepts comments on the test server: it has three comments, four
        // recommendations, and a visible comments button.
        assertEquals(3, article.<RecyclerView>findViewById(R.id.recycler_comment).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, article.findViewById(R.id.comments).getVisibility());
        assertEquals(4, article.<RecyclerView>findViewById(R.id.recommend).getAdapter().getItemCount());

        // The page reaches the app through a JavaScript interface registered as
        // WebViewJavascriptBridge; calling its callHandler by reflection plays the part of the
        // page's script.
        Object bridge = shadowOf(article.<WebView>findViewById(R.id.web_view)).getJavascriptInterface("WebViewJavascriptBridge");
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class);
        call.setAccessible(true);
        // The iosTest handler with index 1 is a picture tap; it must open PhotoViewActivity at
        // index 1 of the article's two pictures.
        call.invoke(bridge, "iosTest", "{\"index\":1}");
        // The idle lets any work the handler posted to the main thread run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(article).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, ((List<?>) gallery.getSerializableExtra("list")).size()); // the cover, then the content picture
        assertEquals(1, gallery.getIntExtra("index", 0));
    }

    @Test
    public void anArticleClosedToCommentsShowsNoneAndItsToolbarFavouritesAndShares() throws Exception {
        // Article 20 is closed to comments, so both the comments button and the comment block stay
        // hidden.
        NewsDetailsActivity article = open(20);
        assertEquals(View.GONE, article.findViewById(R.id.comments).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.lin_comment).getVisibility());

        // collect toggles the favourite stored through SPUtil: the first click adds id 20 and the
        // second removes it.
        article.findViewById(R.id.collect).performClick();
        assertTrue(SPUtil.isCollect(20));
        article.findViewById(R.id.collect).performClick();
        assertFalse(SPUtil.isCollect(20));

        // Share shows the gray overlay with its popup, and choosing wechat must hide the overlay
        // again.
        article.findViewById(R.id.share).performClick();
        assertEquals(View.VISIBLE, article.findViewById(R.id.gray_layout).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wechat).performClick();
        assertEquals(View.GONE, article.findViewById(R.id.gray_layout).getVisibility());
    }

    @Test
    public void anArticleWithoutDetailsStaysOpenWhenItsPageFinishesAPictureIsTappedOrItIsShared() throws Exception {
        NewsIndexBean.DataBean item = new NewsIndexBean.DataBean();
        item.setNews_id(999); // no such article: its details never arrive
        // Launched directly rather than through open, which would wait forever for details that
        // never arrive.
        NewsDetailsActivity article = launch(NewsDetailsActivity.class, new Intent().putExtra("dataBean", item));
        WebView web = article.findViewById(R.id.web_view);
        // Finishing the page and idling 1.6 s runs the delayed step while detailsBean is still
        // null; the comments button must stay hidden without the screen failing.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, article.findViewById(R.id.comments).getVisibility());

        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class);
        call.setAccessible(true);
        // With no details there is no picture list, so a picture tap starts no activity.
        call.invoke(bridge, "iosTest", "{\"index\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(article).getNextStartedActivity());

        // Sharing with no details must still complete and hide the overlay.
        article.findViewById(R.id.share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wechat).performClick();
        assertEquals(View.GONE, article.findViewById(R.id.gray_layout).getVisibility());
    }

    @Test
    public void anArticleWithoutACoverOpensItsCommentsAndShares() throws Exception {
        // remove returns the cover_url element so finally can put it back for the other tests that
        // share the store.
        JsonElement covers = server.store().newsItem(13).remove("cover_url");
        try {
            NewsDetailsActivity article = open(13);
            // With no cover, the comments screen is opened with no url extra at all.
            article.findViewById(R.id.comments).performClick();
            Intent comments = shadowOf(article).getNextStartedActivity();
            assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
            assertNull(comments.getStringExtra("url"));

            // Sharing without a cover picture must still complete and hide the overlay.
            article.findViewById(R.id.share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.wechat).performClick();
            assertEquals(View.GONE, article.findViewById(R.id.gray_layout).getVisibility());
        } finally {
            server.store().newsItem(13).add("cover_url", covers);
        }
    }
}
